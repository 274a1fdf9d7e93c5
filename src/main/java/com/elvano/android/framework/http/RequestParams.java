/*
 * Collects name/value pairs and encodes them as form text. HttpUtils sends that text as a POST
 * body or appends it to a GET URL.
 */
package com.elvano.android.framework.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Form parameters in insertion order; names may repeat and values may be null. */
public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public List<NameValuePair> getBodyParams() {
        // Returns the list itself, so changes to it appear in later encodings.
        return bodyParams;
    }

    /** prefix + "k1=v1&k2=v2...", URL-encoded (UTF-8); a null value is sent empty. */
    public String toString(String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        try {
            for (NameValuePair pair : bodyParams) {
                // Comparing the length with the prefix length puts "&" before every pair except
                // the first. For example, prefix "?" with a=1 and b="x y" gives "?a=1&b=x+y".
                if (sb.length() > prefix.length()) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
                if (pair.getValue() != null) {
                    sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset that every Java platform must support.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // The no-argument form adds a leading "?", ready to append to a URL that has no query.
        return toString("?");
    }
}
