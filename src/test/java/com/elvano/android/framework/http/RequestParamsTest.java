/*
 * Checks that toString(prefix) writes body parameters in insertion order with form encoding: a
 * space becomes +, & and = are percent-escaped, null becomes empty, and non-ASCII text becomes its
 * percent-escaped UTF-8 bytes.
 */
package com.elvano.android.framework.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

	@Test
	public void toStringEncodesPairsInOrderAfterPrefix() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("b", "x y&z=");
		params.addBodyParameter("a", null);
		params.addBodyParameter("c", "中");
		assertEquals("?b=x+y%26z%3D&a=&c=%E4%B8%AD", params.toString("?"));
	}
}
