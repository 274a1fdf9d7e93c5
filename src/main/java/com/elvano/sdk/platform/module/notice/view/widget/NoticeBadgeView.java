package com.elvano.sdk.platform.module.notice.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Red dot laid over an icon box of boxSize: radius from the top-right corner inset by offset, with
 * the count in it when one is set.
 */
public class NoticeBadgeView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int boxSize;
	private final int radius;
	private final int offset;
	private int count;

	public NoticeBadgeView(Context context, int boxSize, int radius, int offset) {
		super(context);
		this.boxSize = boxSize;
		this.radius = radius;
		this.offset = offset;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(radius * 1.5f);
	}

	public void showBadge(boolean show) {
		setVisibility(show ? VISIBLE : GONE);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = boxSize - offset;
		float cy = offset;
		paint.setColor(Color.RED);
		canvas.drawCircle(cx, cy, radius, paint);
		if (count > 0) {
			paint.setColor(Color.WHITE);
			canvas.drawText(String.valueOf(count), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
