/*
 * Turns H.264 Annex B encoder output into FLV video payloads and hands them to an RTMP sender.
 * packFrame splits each encoder buffer into NAL units with extractNalUnit and findStartCode. It
 * keeps the latest SPS and PPS in fields, and joins the remaining units into one payload, each
 * with a 4-byte length in place of its start code. firstFrame is never reset, so each instance
 * sends the SPS/PPS sequence header once, before the frame of the first call where both are known.
 */
package com.talrebex.jmedia.mypreviewpush.utils;

import android.annotation.SuppressLint;
import android.media.MediaCodec;

import com.talrebex.jmedia.laifeng.stream.packer.flv.FlvPacker;
import com.talrebex.jmedia.laifeng.stream.sender.rtmp.RtmpSender;
import com.talrebex.jmedia.laifeng.utils.LaifengLogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class H264FlvPacker {

    private byte[] pps;

    private byte[] sps;

    private boolean keyFrame;

    private RtmpSender sender;

    private boolean firstFrame = true;

    public H264FlvPacker(RtmpSender rtmpSender) {
        sender = rtmpSender;
    }

    /**
     * Result of findStartCode: whether a start code begins at the scanned position and how many
     * bytes it spans, leading zeros included.
     */
    class NalScanResult {
        public int startCodeLength = 0;
        public boolean foundStartCode = false;
    }

    /**
     * The buffer's position must sit on a start code, or null is returned. After skipping the
     * start code, it steps one byte at a time until the next start code begins or the frame ends.
     * It then copies the bytes in between from a slice taken at the unit's first byte. The buffer
     * is left on the next start code so the caller's loop can continue.
     */
    private byte[] extractNalUnit(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        NalScanResult nalResult = new NalScanResult();
        findStartCode(nalResult, buffer, bufferInfo);
        if (nalResult.foundStartCode && nalResult.startCodeLength >= 3) {
            for (int i = 0; i < nalResult.startCodeLength; i++) {
                buffer.get();
            }

            ByteBuffer nalBuffer = buffer.slice();
            int begin = buffer.position();
            while (buffer.position() < bufferInfo.offset + bufferInfo.size) {
                findStartCode(nalResult, buffer, bufferInfo);
                if (nalResult.foundStartCode) {
                    break;
                }
                buffer.get();
            }
            byte[] annexb = new byte[buffer.position() - begin];
            nalBuffer.get(annexb);
            return annexb;
        } else {
            return null;
        }
    }

    // 只在当前位置的连续0字节中查找00 00 01起始码
    private void findStartCode(NalScanResult nalResult, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        // Only a run of zero bytes at the current position is examined, and any earlier non-zero
        // byte ends the scan with no match. Example: 00 00 00 01 at position p matches at pos p+1,
        // giving length p+1+3-p = 4, while 00 00 01 gives 3. A start code is only reported when at
        // least one byte follows its 01.
        nalResult.startCodeLength = 0;
        nalResult.foundStartCode = false;
        int pos = byteBuffer.position();
        while (pos < bufferInfo.offset + bufferInfo.size - 3) {
            if (0x00 != byteBuffer.get(pos) || 0x00 != byteBuffer.get(pos + 1)) {
                break;
            }
            if (0x01 == byteBuffer.get(pos + 2)) {
                nalResult.foundStartCode = true;
                nalResult.startCodeLength = pos + 3 - byteBuffer.position();
                break;
            }
            pos++;
        }
    }

    /**
     * Big-endian length that replaces the start code; for example, 300 becomes 00 00 01 2C.
     */
    private byte[] lengthPrefix(int length) {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.putInt(length);
        return buf.array();
    }

    /**
     * The NAL unit type is the low five bits of the first byte, so 0x09 & 0x1F = 9, and an empty
     * unit never matches. The checks below use 5 for IDR, 8 for PPS and 7 for SPS.
     */
    private static boolean isAccessUnitDelimiter(byte[] nalUnit) {
        if (nalUnit.length < 1) {
            return false;
        }
        int nalUnitType = nalUnit[0] & 0x1F;
        return nalUnitType == 9;
    }

    private boolean isIdr(byte[] nalUnit) {
        if (nalUnit.length < 1) {
            return false;
        }
        int nalUnitType = nalUnit[0] & 0x1F;
        return nalUnitType == 5;
    }

    private boolean isPps(byte[] nalUnit) {
        if (nalUnit.length < 1) {
            return false;
        }
        int nalUnitType = nalUnit[0] & 0x1F;
        return nalUnitType == 8;
    }

    private boolean isSps(byte[] nalUnit) {
        if (nalUnit.length < 1) {
            return false;
        }
        int nalUnitType = nalUnit[0] & 0x1F;
        return nalUnitType == 7;
    }

    private void sendSequenceHeader(final byte[] sps, final byte[] pps) {
        ByteBuffer tag = ByteBuffer.allocate(16 + pps.length + sps.length);
        FlvPacker.writeSequenceHeader(tag, sps, pps);
        sender.send(tag.array(), 1);
    }

    /**
     * Position and limit are reset from outBuffInfo, so earlier reads of outputBuffer by the
     * caller do not shift what is packed.
     */
    public void packFrame(ByteBuffer outputBuffer, MediaCodec.BufferInfo outBuffInfo) {
        outputBuffer.position(outBuffInfo.offset);
        outputBuffer.limit(outBuffInfo.offset + outBuffInfo.size);
        List<byte[]> packets = new ArrayList<byte[]>();
        boolean idr = false;
        // 接下来将annexb编码的NALU结构转为FLV->VideoTagBody->AVCVIDEOPACKET-->Nalu(-->:Contains)编码的NALU结构，这里需要循环每个NALU
        while (outputBuffer.position() < outBuffInfo.offset + outBuffInfo.size) {
            byte[] nalu = extractNalUnit(outputBuffer, outBuffInfo);
            if (nalu == null) {
                LaifengLogger.error("SopCast", "annexb not match.");
                break;
            }
            if (isAccessUnitDelimiter(nalu))
                continue;
            if (isSps(nalu)) {
                sps = nalu;
                continue;
            }
            if (isPps(nalu)) {
                pps = nalu;
                continue;
            }
            // Only the last unit packed decides idr.
            idr = isIdr(nalu);

            packets.add(lengthPrefix(nalu.length));
            packets.add(nalu);
        }
        // Runs even when no unit was packed, so a buffer holding only SPS and PPS still triggers
        // the header.
        if (sps != null && pps != null && firstFrame) {
            sendSequenceHeader(sps, pps);
            firstFrame = false;
        }
        // Each packed unit added two entries, its length and then its data, which are concatenated
        // in that order; for example, units of 10 and 20 bytes give 4+10+4+20 = 38 bytes.
        if (0 == packets.size()) {
            return;
        } else {
            int size = 0;
            for (int i = 0; i < packets.size(); ++i) {
                size += packets.get(i).length;
            }
            byte[] packet = new byte[size];
            int offset = 0;
            for (int i = 0; i < packets.size(); ++i) {
                byte[] temp = packets.get(i);
                System.arraycopy(temp, 0, packet, offset, temp.length);
                offset += temp.length;
            }
            sendVideoFrame(packet, idr);
        }
    }

    /**
     * Allocates 5 bytes plus the payload for FlvPacker.writeVideoTag to fill, and sends the whole
     * backing array.
     */
    public void sendVideoFrame(byte[] buffer, boolean idr) {
        ByteBuffer tag = ByteBuffer.allocate(5 + buffer.length);
        FlvPacker.writeVideoTag(tag, buffer, idr);
        sender.send(tag.array(), 4);
    }
}
