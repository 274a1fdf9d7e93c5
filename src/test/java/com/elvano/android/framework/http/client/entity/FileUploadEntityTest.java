/*
 * Writes a 10000-byte temp file through FileUploadEntity and records each progress callback as
 * total/current, with "!" added when done is set. A second entity whose callback returns false
 * must stop after the first chunk and throw InterruptedIOException.
 */
package com.elvano.android.framework.http.client.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InterruptedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUploadEntityTest {

	@Test
	public void writesFileWithProgressAndStopsWhenRefused() throws Exception {
		byte[] data = new byte[10000];
		for (int i = 0; i < data.length; i++) {
			// The cast wraps values past 127, giving a repeating byte pattern that
			// assertArrayEquals can compare exactly.
			data[i] = (byte) i;
		}
		File file = File.createTempFile("upload", ".bin");
		Files.write(file.toPath(), data);

		List<String> calls = new ArrayList<>();
		FileUploadEntity entity = new FileUploadEntity(file, "application/octet-stream");
		entity.setCallBackHandler((total, current, done) -> calls.add(total + "/" + current + (done ? "!" : "")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		entity.writeTo(out);
		assertArrayEquals(data, out.toByteArray());
		// Progress is reported after each 4096-byte chunk: 4096, 8192, then 10000 for the
		// 1808-byte tail. One more call follows with done set.
		assertEquals("[10000/4096, 10000/8192, 10000/10000, 10000/10000!]", calls.toString());

		calls.clear();
		entity = new FileUploadEntity(file, "application/octet-stream");
		// add returns true, and "&& false" turns that into false, so the value is recorded and the
		// write is refused on the first callback.
		entity.setCallBackHandler((total, current, done) -> calls.add(total + "/" + current) && false);
		out.reset();
		try {
			entity.writeTo(out);
			fail();
		} catch (InterruptedIOException expected) {
		}
		// Only the first 4096-byte chunk reached the stream before the refusal stopped the write.
		assertEquals(4096, out.size());
		assertEquals("[10000/4096]", calls.toString());
	}
}
