/*
 * Draws a row of six horizontal segments, sized from the screen width and coloured by password
 * strength. setLevel stores the level doubled and invalidates the view. onDraw then picks the
 * colour from the stored value and switches to grey starting at the segment whose index equals it.
 * As a result, level 1 colours two segments, level 2 colours four and level 3 colours all six.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.elvano.sdk.platform.common.util.ScreenUtil;

/**
 * 颜色变化的线段，根据密码强度显示不同的颜色。
 * 
 */
public class PasswordStrengthBar extends View {
	private int screenWidth;
	private Paint paint;
	private int level;

	public PasswordStrengthBar(Context context) {
		super(context);
		screenWidth = ScreenUtil.getScreenWidth(context);
		paint = new Paint();
		paint.setColor(0xfff53d3d);   //设置画笔颜色
		// The stroke width is 8/625 of the screen width with a floor of 8 px; a 1080 px wide
		// screen gives 13 px.
		int width = screenWidth * 8 / 625;
		if (width < 8) {
			width = 8;
		}
		paint.setStrokeWidth(width); //设置画笔粗细
		level = 2;
	}

	/**
	 * 设置显示的密码等级。
	 */
	public void setLevel(int levelValue) {
		int value = levelValue;
		// Values above 3 are capped at 3. onDraw recomputes the colour from level, so the colour
		// set in this method only carries the same choice forward.
		if (value > 3) {
			value = 3;
		}
		switch (value) {
		case 1:
			paint.setColor(0xfff53d3d); //设置画笔颜色
			break;
		case 2:
			paint.setColor(0xffffae12); //设置画笔颜色
			break;
		case 3:
			paint.setColor(0xff24c58e); //设置画笔颜色
			break;
		default:
			break;
		}
		level = value * 2;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = screenWidth * 90 / 625;
		int margin = screenWidth * 7 / 625;

		switch (level) {
		case 2:
			paint.setColor(0xfff53d3d); //设置画笔颜色
			break;
		case 4:
			paint.setColor(0xffffae12); //设置画笔颜色
			break;
		case 6:
			paint.setColor(0xff24c58e); //设置画笔颜色
			break;
		default:
			break;
		}

		final int lineNum = 6;
		for (int i = 0; i < lineNum; ++i) {
			if (level == i) {
				paint.setColor(0xff808080);
			}
			// Segment i starts at i*(width+margin). On a 1080 px wide screen width is 155 and
			// margin is 12, so segment 1 runs from 167 to 322 along y=0.
			canvas.drawLine(width * i + i * margin, 0, width * (i + 1) + i * margin, 0, paint);
		}
	}
}
