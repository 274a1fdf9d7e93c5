// Stand-in for the QQ open SDK (com.tencent.tauth); not the vendor library.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ call: a JSONObject on completion, an error, or a cancel.
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
