/*
 * Handles back-button clicks for a HeaderView by calling onBackPressed on the header's context,
 * and does nothing when that context is not an Activity.
 */
package com.elvano.sdk.platform.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener {

	final HeaderView owner;

	BackClickListener(HeaderView headerView) {
		this.owner = headerView;
	}

	@Override
	public void onClick(View v) {
		Context context = owner.getContext();
		if (context instanceof Activity) {
			((Activity) context).onBackPressed();
		}
	}
}
