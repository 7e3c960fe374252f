/*
 * Finds the ZIP end-of-central-directory record at the tail of an archive file and reads the
 * central directory's size and offset from it. findEocdRecord reads the last bytes of the file
 * into a little-endian buffer, scans backward for the record signature whose comment-length field
 * matches the bytes that follow it, and returns the record as a buffer slice paired with its
 * absolute file offset. The two getters then take that slice and require little-endian order,
 * while hasZip64Locator takes the returned offset.
 */
package com.vivo.mobilead.antifraud.zip;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class ZipEocdLocator {

    /**
     * Size of the fixed record part without any comment; a file shorter than this cannot hold a
     * record.
     */
    private static final int EOCD_MIN_SIZE = 22;
    private static final int ZIP64_LOCATOR_SIZE = 20;
    private static final int EOCD_CD_SIZE_OFFSET = 12;
    private static final int EOCD_CD_OFFSET_OFFSET = 16;
    private static final int EOCD_SIGNATURE = 101010256;
    private static final int ZIP64_LOCATOR_SIGNATURE = 1347094023;
    private static final int MAX_COMMENT_LENGTH = 65535;
    private static final int EOCD_COMMENT_LENGTH_OFFSET = 20;

    public ZipEocdLocator() {
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndianOrder(eocd);
        // The slice returned by findEocdRecord starts at the record, so its position is 0 and this
        // reads record bytes 16 to 19.
        return readUINT32(eocd, eocd.position() + EOCD_CD_OFFSET_OFFSET);
    }

    private static long readUINT32(ByteBuffer buffer, int offset) {
        int uint32 = buffer.getInt(offset);
        // The mask keeps the value unsigned: a raw int of -1 becomes 4294967295.
        return uint32 & 0xffffffffL;
    }

    /**
     * Returns null when the file is under 22 bytes or no matching record is found in either pass.
     */
    public static Pair<ByteBuffer, Long> findEocdRecord(RandomAccessFile archive) throws IOException {
        if (archive.length() < EOCD_MIN_SIZE) {
            return null;
        }

        // Try an archive without comment first, then allow the longest possible comment.
        Pair<ByteBuffer, Long> pair = searchEocdRecord(archive, 0);
        if (pair != null) {
            return pair;
        }
        return searchEocdRecord(archive, MAX_COMMENT_LENGTH);
    }

    private static Pair<ByteBuffer, Long> searchEocdRecord(RandomAccessFile archive, int maxCommentLength) throws IOException {
        if ((maxCommentLength < 0) || (maxCommentLength > MAX_COMMENT_LENGTH)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 151) + maxCommentLength);
        }
        long archiveSize = archive.length();
        if (archiveSize < EOCD_MIN_SIZE) {
            return null;
        }

        // Never reads before the file start: a 1000-byte archive with a limit of 65535 gives
        // min(65535, 978) + 22 = 1000 bytes, the whole file.
        ByteBuffer eocd = ByteBuffer.allocate((int) Math.min(maxCommentLength, archiveSize - EOCD_MIN_SIZE) + EOCD_MIN_SIZE);
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        long eocdPos = archiveSize - eocd.capacity();
        archive.seek(eocdPos);
        archive.readFully(eocd.array(), eocd.arrayOffset(), eocd.capacity());
        int eocdOffset = findEocdOffset(eocd);
        if (eocdOffset == -1) {
            return null;
        }
        ((Buffer) eocd).position(eocdOffset);
        ByteBuffer sliced = eocd.slice();
        sliced.order(ByteOrder.LITTLE_ENDIAN);
        // The slice shares content with the read buffer, starts at the record and is set to
        // little-endian, because a slice does not keep the source buffer's byte order.
        return Pair.create(sliced, eocdPos + eocdOffset);
    }

    public static final boolean hasZip64Locator(RandomAccessFile archive, long eocdOffset) throws IOException {
        // The ZIP64 locator sits in the 20 bytes directly before the record; a negative offset
        // means there is no room for one.
        long locatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (locatorOffset < 0) {
            return false;
        }
        archive.seek(locatorOffset);
        return archive.readInt() == ZIP64_LOCATOR_SIGNATURE;
    }

    private static int findEocdOffset(ByteBuffer buffer) {
        checkLittleEndianOrder(buffer);
        int archiveSize = buffer.capacity();
        if (archiveSize < EOCD_MIN_SIZE) {
            return -1;
        }

        int start = archiveSize - EOCD_MIN_SIZE;
        int maxCommentLength = Math.min(start, MAX_COMMENT_LENGTH);
        // Starts at the latest possible record start, the zero-length-comment case, and moves back
        // one byte per step. A signature is accepted only if its comment length equals the i bytes
        // after the record; with capacity 30, start is 8, i=0 tests offset 8 and i=8 tests offset
        // 0.
        for (int i = 0; i <= maxCommentLength; i++) {
            int eocdDist = start - i;
            if ((buffer.getInt(eocdDist) == EOCD_SIGNATURE)) {
                if (readUINT16(buffer, eocdDist + EOCD_COMMENT_LENGTH_OFFSET) == i) {
                    return eocdDist;
                }
            }
        }
        return -1;
    }

    private static void checkLittleEndianOrder(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 233));
        }
    }

    private static int readUINT16(ByteBuffer buffer, int offset) {
        short uint16 = buffer.getShort(offset);
        // The mask turns the signed short into 0 to 65535, so a stored 0xFFFF reads as 65535 and
        // not -1.
        return uint16 & 0xffff;
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndianOrder(eocd);
        return readUINT32(eocd, eocd.position() + EOCD_CD_SIZE_OFFSET);
    }
}
