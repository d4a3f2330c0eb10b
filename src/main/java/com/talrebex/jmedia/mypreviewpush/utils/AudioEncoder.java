/*
 * Feeds raw audio frames through a MediaCodec encoder and pushes the results to an RTMP sender.
 * The constructor starts the encoder right away. Before the first frame's output is handled, a
 * one-time audio config packet is sent. Each encoded output buffer is then packed into an audio
 * data packet and sent. The codec is held in a static field, so every instance shares one encoder,
 * and restarting it through any instance replaces it for all of them.
 */
package com.talrebex.jmedia.mypreviewpush.utils;

import android.annotation.SuppressLint;
import android.media.MediaCodec;

import com.talrebex.jmedia.laifeng.configuration.AudioConfigProvider;
import com.talrebex.jmedia.laifeng.stream.packer.flv.FlvPacker;
import com.talrebex.jmedia.laifeng.stream.sender.rtmp.RtmpSender;
import codec.MediaCodecFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class AudioEncoder {
    /**
     * Set once the config packet has gone out. sendEncodedOutput drops data until this is true, so
     * the config packet always reaches the sender first.
     */
    private boolean configSent = false;
    /**
     * Static and shared across instances. startEncoder stops and releases any previous codec
     * before replacing it.
     */
    public static MediaCodec encoder = null;
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private RtmpSender sender;
    private boolean sendEnabled = true;

    public AudioEncoder(RtmpSender sender) {
	this.sender = sender;
	startEncoder();
    }

    /**
     *
     * 发送 CONFIG_DATA，表明初始化成功
     */
    private synchronized void sendAudioConfig() {
	if (!configSent) {
	    ByteBuffer spsPpsBuffer = ByteBuffer.allocate(4);
	    // The config arguments are fixed here. The packed bytes go out as message type 2, and
	    // audio data later goes out as type 3.
	    FlvPacker.writeAudioConfig(spsPpsBuffer, 16000, false, 16);
	    sender.send(spsPpsBuffer.array(), 2);
	    configSent = true;
	}
    }

    public synchronized void encodeFrame(byte[] input) {
	try {
	    if (encoder == null)
		return;
	    sendAudioConfig();
	    ByteBuffer[] inputBuffers = encoder.getInputBuffers();
	    ByteBuffer[] outputBuffers = encoder.getOutputBuffers();

	    // The timeout is in microseconds, so this waits up to 12 ms. If no input buffer frees up
	    // in time, this frame is silently dropped.
	    int inputBufferIndex = encoder.dequeueInputBuffer(12000);
	    if (inputBufferIndex >= 0) {
		ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
		((Buffer) inputBuffer).clear();
		inputBuffer.put(input);
		// Presentation time is always 0, and no flags are set.
		encoder.queueInputBuffer(inputBufferIndex, 0, input.length, 0, 0);
	    }

	    // Only this first dequeue waits. The loop ends on any negative index, such as "try again
	    // later" or a format or buffer change notice.
	    int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 12000);
	    while (outputBufferIndex >= 0) {
		ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
		// Codec config output is never forwarded. The header comes from sendAudioConfig instead.
		if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
		    sendEncodedOutput(outputBuffer, bufferInfo, sender);
		}
		encoder.releaseOutputBuffer(outputBufferIndex, false);
		// A zero timeout drains only the output that is already ready, so one call never blocks
		// after the first wait.
		outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     *
     * 对编码结果进行封包发送
     */
    public void sendEncodedOutput(ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo, RtmpSender sender) {
	// Narrows the buffer to the valid window [offset, offset+size) before copying. For example,
	// offset 0 and size 200 copies 200 bytes.
	if (configSent && sendEnabled) {
	    ((Buffer) outputBuffer).position(bufferInfo.offset);
	    ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
	    byte[] temp = new byte[bufferInfo.size];
	    outputBuffer.get(temp);
	    // The packet is two bytes larger than the payload. A 200-byte frame gives a 202-byte
	    // array, which is sent whole.
	    ByteBuffer middlebuffer = ByteBuffer.allocate(bufferInfo.size + 2);
	    FlvPacker.writeAudioData(middlebuffer, temp, false, 16);
	    sender.send(middlebuffer.array(), 3);
	}
    }

    /**
     * 初始化音频编码器
     */
    public void startEncoder() {
	if (encoder != null) {
	    encoder.stop();
	    encoder.release();
	}
	encoder = MediaCodecFactory.createAudioMediaCodec(AudioConfigProvider.createDefault());
	encoder.start();
    }

}
