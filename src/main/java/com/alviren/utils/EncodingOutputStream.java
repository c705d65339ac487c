/*
 * Buffered stream that encodes strings with one CharsetEncoder, chosen when the stream is built,
 * before the bytes reach the buffer.
 */
package com.alviren.utils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EncodingOutputStream extends BufferedOutputStream {
    final CharsetEncoder encoder;

    /**
     * Create encoding output stream
     *
     * @param out
     * @param charset
     * @param bufferSize
     */
    public EncodingOutputStream(final OutputStream out, final String charset,
                                final int bufferSize) {
        super(out, bufferSize);
        encoder = Charset.forName(HttpRequest.getValidCharset(charset)).newEncoder();
    }

    /**
     * Write string
     *
     * @param value
     * @return this stream
     * @throws IOException
     */
    public EncodingOutputStream writeString(final String value)
            throws IOException {
        // The whole string is encoded in one call. The encoder from newEncoder reports bad input,
        // so unmappable characters throw CharacterCodingException, which is an IOException. Only
        // limit() bytes are written, because the backing array may be longer than the encoded
        // data.
        final ByteBuffer bytes = encoder.encode(CharBuffer.wrap(value));
        super.write(bytes.array(), 0, bytes.limit());
        return this;
    }
}
