package com.vivo.mobilead.cache2;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    private static final byte CR = (byte) 13;
    private static final byte LF = (byte) 10;

    private final InputStream input;
    private final Charset charset;

    private byte[] buffer;
    /**
     * Buffered data is stored in {@code buffer[position .. bufferLimit]}.
     * 当前读到的位置
     */
    private int position;

    /**
     * End of buffered data.
     * 数据的长度
     */
    private int bufferLimit;

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param input the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset the charset used to decode data. Only {@link IoUtils#defaultCharset} is
     * supported.
     * @throws NullPointerException if {@code input} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative
     * or the specified charset is not supported.
     */
    public LineReader(InputStream input, int capacity, Charset charset) {
        if (input == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 215));
        } else if (!charset.equals(IoUtils.defaultCharset)) {
            throw new IllegalArgumentException(StringDecoderA.decode(new byte[]{}, 162));
        } else {
            this.input = input;
            this.charset = charset;
            this.buffer = new byte[capacity];
        }
    }

    /**
     * Constructs a new {@code LineReader} with the default capacity.
     *
     * @param input the {@code InputStream} from which this reader will read.
     * @param charset the charset used to decode data. Only {@link IoUtils#defaultCharset}
     * is supported.
     * @throws NullPointerException if {@code input} or {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream input, Charset charset) {
        this(input, 8192, charset);
    }


    /**
     * Closes this reader. This implementation closes the buffered source reader
     * and sets the buffer to null so that any progress can be reclaimed by the
     * garbage collector.
     */
    @Override
    public void close() throws IOException {
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

    /**
     * Fills the internal buffer with data. Throws an IOException if the
     * operation fails.
     */
    private void fillBuffer() throws IOException {
        int result = input.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        position = 0;
        bufferLimit = result;
    }


    public boolean isEof() {
        return bufferLimit == -1;
    }

    /**
     * Returns the next line in the source.
     *
     * @throws IOException if the {@code LineReader} is closed or some other I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (input) {
            if (buffer == null) {
                throw new IOException(StringDecryptor.decode(new byte[]{}, 143));
            }
            if (position >= bufferLimit) {
                fillBuffer();
            }

            for (int i = position; i != bufferLimit; ++i) {
                if (buffer[i] == LF) {
                    int trim = (i != position && buffer[i - 1] == CR) ? i - 1 : i;
                    String res = new String(buffer, position, trim - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out
                    = new ByteArrayOutputStream((bufferLimit - position) + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, position, bufferLimit - position);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                bufferLimit = -1;
                fillBuffer();

                for (int i = position; i != bufferLimit; ++i) {
                    if (buffer[i] == LF) {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

}
