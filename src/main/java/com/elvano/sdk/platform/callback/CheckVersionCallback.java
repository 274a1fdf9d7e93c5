/*
 * Declares an empty callback type with no methods for implementers to supply.
 */
package com.elvano.sdk.platform.callback;

public interface CheckVersionCallback {
}
