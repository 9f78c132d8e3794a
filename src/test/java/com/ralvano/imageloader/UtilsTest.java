package com.ralvano.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UtilsTest {

	@Test
	public void aReadFailingMidwayReachesTheCallerAfterWhatWasCopied() {
		InputStream failing = new InputStream() {
			boolean read;

			@Override
			public int read() {
				return -1;
			}

			@Override
			public int read(byte[] bytes, int offset, int length) throws IOException {
				if (read) {
					throw new IOException("disk error");
				}
				read = true;
				bytes[offset] = 'a';
				return 1;
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			Utils.CopyStream(failing, out);
			fail("the copy looked complete");
		} catch (IOException e) {
			assertEquals("disk error", e.getMessage());
		}
		assertEquals("a", out.toString());
	}
}
