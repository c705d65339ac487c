/*
 * Checks that EncodingOutputStream encodes strings in the named charset, and in UTF-8 when the
 * name is null or empty.
 */
package com.alviren.utils;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EncodingOutputStreamTest {
	/**
	 * The text and then "!" are written through chained writeString calls. The bytes are read only
	 * after try-with-resources has closed the stream, so the result includes anything the stream
	 * writes out on close.
	 */
	private static byte[] written(String charset, String text) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (EncodingOutputStream stream = new EncodingOutputStream(out, charset, 8)) {
			stream.writeString(text).writeString("!");
		}
		return out.toByteArray();
	}

	@Test
	public void writeStringEncodesInGivenCharsetDefaultingToUtf8() throws Exception {
		String text = "新闻电台 radio";
		assertArrayEquals((text + "!").getBytes(Charset.forName("GBK")), written("GBK", text));
		assertArrayEquals((text + "!").getBytes(StandardCharsets.UTF_8), written(null, text));
		assertArrayEquals((text + "!").getBytes(StandardCharsets.UTF_8), written("", text));
	}
}
