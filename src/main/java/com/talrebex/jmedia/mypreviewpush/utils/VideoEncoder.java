/*
 * Encodes camera frames to H.264 with a MediaCodec encoder and passes each output buffer to
 * H264FlvPacker for RTMP sending. The constructor picks the encoder by name, and start must then
 * set the frame size and configure the codec. Until start has run, encodeFrame does nothing beyond
 * swapping chroma. encodeFrame converts a frame, queues it, and drains whatever output is ready at
 * that moment. The rotate helpers reorder the Y and interleaved chroma bytes of semi-planar frames
 * and are separate from the encode path.
 */
package com.talrebex.jmedia.mypreviewpush.utils;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.talrebex.jmedia.laifeng.stream.sender.rtmp.RtmpSender;

import java.nio.ByteBuffer;

/**
 * 视频编码
 */
@TargetApi(16)
public class VideoEncoder {

    private static final String MIME_TYPE = "video/avc";

    private int width;
    private int height;
    private int bitrate;
    private int frameRate;
    private String codecName;

    private MediaCodec codec;
    private byte[] nv21Buffer;
    private byte[] nv12Buffer;
    private byte[] encodedFrame;
    private H264FlvPacker packer;

    public VideoEncoder(RtmpSender videoSender) {
        packer = new H264FlvPacker(videoSender);

        selectCodec();
    }

    /**
     * 交换U和V分量
     */
    private byte[] swapUvPlanes(byte[] data) {
        // The Y plane is copied unchanged, and the two bytes of every chroma pair after it are
        // swapped, turning VU order into the UV order of COLOR_FormatYUV420SemiPlanar. There are
        // width*height/4 pairs; for example, a 4x2 frame has 8 Y bytes and 2 pairs at indices 8 to
        // 11. Width and height come from start, so data must be at least that size.
        int uvCount = width * height / 4;

        // 申明新的nv12Buffer
        byte[] newData = new byte[width * height * 3 / 2];
        byte[] yPlane = new byte[width * height];
        byte[] uvPlane = new byte[width * height / 2];

        // 取出Y分量
        System.arraycopy(data, 0, yPlane, 0, width * height);
        // UV交换
        for (int i = 0; i < uvCount; i++) {
            uvPlane[2 * i] = data[width * height + 2 * i + 1];
            uvPlane[2 * i + 1] = data[width * height + 2 * i];
        }

        // 将Y分量拷贝至Buffer
        System.arraycopy(yPlane, 0, newData, 0, width * height);
        //将交换完的UV分量拷贝到Buffer
        System.arraycopy(uvPlane, 0, newData, width * height, width * height / 2);
        return newData;
    }


    /**
     * Reverses the Y plane byte by byte, then reverses the order of the chroma pairs while keeping
     * the two bytes within each pair in order. For w=2, h=2 the single pair at indices 4 and 5 is
     * copied as is.
     */
    private byte[] rotate180(byte[] data, int w, int h) {
        int wh = w * h;
        byte[] bmp = new byte[wh * 3 / 2];
        //旋转180度
        //先将Y分量倒着保存
        int k = 0;
        for (int i = wh - 1; i >= 0; i--) {
            bmp[k] = data[i];
            k++;
        }
        //然后按UV对倒序保存，紧接在Y分量之后
        for (int i = wh + wh / 2 - 1; i >= wh; ) {
            bmp[k++] = data[i - 1];
            bmp[k++] = data[i];
            i -= 2;
        }
        return bmp;
    }

    /**
     * Output row i is source column i read from the bottom row up, so the Y result is h wide and w
     * tall. Chroma is written from the end of the buffer backwards, taking column pairs from the
     * right and rows from the top, and each pair keeps its byte order.
     */
    private byte[] rotate270(byte[] data, int w, int h) {
        int wh = w * h;
        byte[] bmp = new byte[wh * 3 / 2];
        //第一次翻转
        int k = 0;
        for (int i = 0; i < w; i++) {
            for (int j = h - 1; j >= 0; j--) {
                bmp[k] = data[j * w + i];
                k++;
            }
        }
        k = bmp.length - 1;
        //翻转UV
        for (int i = w - 1; i > 0; i -= 2) {
            for (int j = 0; j < h / 2; j++) {
                bmp[k--] = data[wh + j * w + i];
                bmp[k--] = data[wh + j * w + i - 1];
            }
        }
        return bmp;
    }


    public void encodeFrame(byte[] data) {
        encodedFrame = new byte[width * height * 3 / 2];

        byte[] nv12Buffer = swapUvPlanes(data);
        if (codec == null) {
            return;
        }

        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
        // Waits with no timeout for a free input buffer; the presentation time is the current time
        // in microseconds.
        int index = codec.dequeueInputBuffer(-1);
        Log.d("DEMO","输入:" + index);
        if (index >= 0) {
            ByteBuffer buffer = inputBuffers[index];
            buffer.clear();
            // 数据
            buffer.put(nv12Buffer);
            codec.queueInputBuffer(index, 0, nv12Buffer.length, System.nanoTime() / 1000, 0);
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // 获取输出buffer index
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo,0);
        Log.d("DEMO","输出:" + outputBufferIndex);
        while (outputBufferIndex >= 0) {
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
            byte[] outData = new byte[bufferInfo.size];
            outputBuffer.get(outData);
            // packFrame resets position and limit from bufferInfo, so the read into outData just
            // before does not change what it packs.
            packer.packFrame(outputBuffer,bufferInfo);

            // The buffer is returned only after packing, because packFrame reads from it directly.
            codec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            Log.d("DEMO","完成 输出:" + outputBufferIndex);
        }

    }

    /**
     * Stores the name of the first encoder for video/avc that lists COLOR_FormatYUV420SemiPlanar
     * and stops there; if none matches, codecName stays null.
     */
    protected void selectCodec() {
        // 检查所有的编码器，并核对最符合设置的色彩格式
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] supportTypes = mediaCodecInfo.getSupportedTypes();
            for (String supportType : supportTypes) {
                if (TextUtils.equals(supportType, MIME_TYPE)
                        && mediaCodecInfo.isEncoder()) {
                    MediaCodecInfo.CodecCapabilities capabilities =
                            mediaCodecInfo.getCapabilitiesForType(MIME_TYPE);
                    int[] colorFormats = capabilities.colorFormats;
                    for (int colorFormat : colorFormats) {
                        if (colorFormat ==
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                            codecName = mediaCodecInfo.getName();
                            return;
                        }
                    }
                }
            }
        }
    }

    public boolean isEncoding() {
        return false;
    }

    /**
     * Transposes the frame, so output row x is source column x read top to bottom, and moves
     * chroma pairs the same way per column pair over half the rows. The result then goes through
     * rotate180, which only uses w*h, so passing the unswapped dimensions gives the same output. A
     * 0x0 frame skips both loops and yields an empty array.
     */
    public byte[] rotate90(byte[] data, int imageWidth, int imageHeight) {
        int ySize = imageWidth * imageHeight;
        byte[] yuv = new byte[ySize * 3 / 2];
        int uvHeight;
        if (imageWidth == 0 && imageHeight == 0) {
            ySize = 0;
            uvHeight = 0;
        } else {
            uvHeight = imageHeight >> 1; // uvHeight = height / 2
        }
        // Transpose the Y luma
        int i = 0;
        for (int x = 0; x < imageWidth; x++) {
            int offset = 0;
            for (int y = 0; y < imageHeight; y++) {
                yuv[i] = data[offset + x];
                i++;
                offset += imageWidth;
            }
        }
        // Transpose the interleaved U and V components
        for (int x = 0; x < imageWidth; x += 2) {
            int offset = ySize;
            for (int y = 0; y < uvHeight; y++) {
                int pos = offset + x;
                yuv[i] = data[pos];
                yuv[i + 1] = data[pos + 1];
                i += 2;
                offset += imageWidth;
            }
        }
        return rotate180(yuv, imageWidth, imageHeight);
    }

    /**
     * Stores the size and rate fields that encodeFrame uses and releases any earlier codec. It
     * then creates the encoder with a key frame interval of one second. Exceptions are printed and
     * not rethrown, so codec can stay null, and encodeFrame checks for that.
     */
    @TargetApi(21)
    public void start(int w, int h, int _bitrate, int fps) {
        width = w;
        height = h;
        bitrate = _bitrate;
        frameRate = fps;

        if (codec != null) {
            codec.release();
            codec = null;
        }

        try {

            codec = MediaCodec.createByCodecName(codecName);
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, w, h);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }
}
