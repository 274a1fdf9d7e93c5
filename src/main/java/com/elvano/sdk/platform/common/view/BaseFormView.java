package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.ScreenUtil;

/**
 * Form screen: the header on top, then the content the subclass builds in its hook, which runs
 * inside this constructor (so subclass fields set there must have no initializer).
 */
public abstract class BaseFormView extends LinearLayout {

	private HeaderView header;
	private boolean scrollable;

	public BaseFormView(Context context, String... params) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundDrawable(new RoundedBackgroundDrawable(context, Color.WHITE));
		header = new HeaderView(context);
		// The logo shows only on forms that ask for it with setHeaderVisible(true).
		header.setTitleLogoVisible(false);
		addView(header);
		View content = createView(context, params);
		if (scrollable) {
			ScrollView scroll = new ScrollView(context);
			scroll.addView(content);
			content = scroll;
		}
		addView(content);
	}

	/** Design units (625 across the screen width) to pixels. */
	static int px(Context context, int n) {
		return ScreenUtil.getScreenWidth(context) * n / 625;
	}

	/** The content hook; subclasses override either name. */
	public View createView(Context context, String... params) {
		return createContentView(context, params);
	}

	public View createContentView(Context context, String... params) {
		return null;
	}

	public int scale(int n) {
		return px(getContext(), n);
	}

	public int scaleSize(int n) {
		return scale(n);
	}

	public int toPixels(int n) {
		return scale(n);
	}

	public void setHeaderVisible(boolean visible) {
		header.setTitleLogoVisible(visible);
	}

	public void setCloseEnabled(boolean enabled) {
		header.setCloseVisible(enabled);
	}

	/** Wraps the content in a ScrollView; call from the content hook. */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	/** Shows the header's back button (there is a screen to go back to). */
	public void setInputEnabled(boolean enabled) {
		header.setBackVisible(enabled);
	}

	public void setFormEnabled(boolean enabled) {
		setInputEnabled(enabled);
	}

	public void setBackEnabled(boolean enabled) {
		setInputEnabled(enabled);
	}
}
