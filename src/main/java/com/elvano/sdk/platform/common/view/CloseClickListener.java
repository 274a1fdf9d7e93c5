package com.elvano.sdk.platform.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final HeaderView owner;

	CloseClickListener(HeaderView headerView) {
		this.owner = headerView;
	}

	@Override
	public void onClick(View v) {
		Context context = owner.getContext();
		// Closing finishes the hosting Activity; any other context makes the click do nothing.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
