package com.elvano.sdk.platform.module.base;

import java.io.Serializable;

/**
 * What the server asks for after a login: type 1 upgrade the guest, 2 show a bulletin (content),
 * 3 bind a mobile.
 */
public class Action implements Serializable {

	private static final long serialVersionUID = -3169240812262541876L;

	private int type;

	private String content;

	public boolean showUpgrade() {
		return type == 1;
	}

	public boolean showBulletin() {
		return type == 2;
	}

	public boolean showBind() {
		return type == 3;
	}

	public String getActionContent() {
		return content;
	}
}
