/*
 * Parses JSON into a nested class and writes it back, checking that @JSONField names replace field
 * names in both directions and that transient fields are skipped. The same check runs on the
 * parsed object and on the result of the round trip. Input that is not JSON gives null instead of
 * an exception.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvano.android.framework.json.annotation.JSONField;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
	static class Item {
		String key;
		int isShow;
		Integer inherit;
	}

	static class Config {
		@JSONField(name = "data")
		List<Item> items;
		@JSONField(name = "close_title")
		String closeTitle;
		long ts;
		boolean flag;
		/**
		 * transient: parsing ignores "keepState":true, and serialising leaves it out.
		 */
		transient boolean keepState;
	}

	private static void check(Config c) {
		assertEquals("t", c.closeTitle);
		assertEquals("qq", c.items.get(0).key);
		assertEquals(1, c.items.get(0).isShow);
		assertNull(c.items.get(0).inherit);
		assertEquals(12345678901L, c.ts);
		assertTrue(c.flag);
		assertFalse(c.keepState);
	}

	@Test
	public void namesFromJsonFieldAndRoundTrip() throws Exception {
		// The input has both "close_title" and "closeTitle", and check expects "t", so only the
		// annotated name is read. ts, 12345678901, does not fit in an int, which tests long
		// parsing. A JSON null for the Integer field stays null.
		Config c = JsonUtils.parseObject("{\"data\":[{\"key\":\"qq\",\"isShow\":1,\"inherit\":null}],\"close_title\":\"t\","
				+ "\"closeTitle\":\"x\",\"ts\":12345678901,\"flag\":true,\"keepState\":true}", Config.class);
		check(c);
		String json = JsonUtils.toJSONString(c);
		JSONObject o = new JSONObject(json);
		assertTrue(o.has("data") && o.has("close_title"));
		// The output uses only the annotated names and has no key for the transient field.
		assertFalse(o.has("items") || o.has("closeTitle") || o.has("keepState"));
		check(JsonUtils.parseObject(json, Config.class));
		assertNull(JsonUtils.parseObject("<html>", Config.class));
	}
}
