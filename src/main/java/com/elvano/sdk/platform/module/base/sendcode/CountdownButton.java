/*
 * Renders one fixed-size square cell that shows a single character or, while active, a blinking
 * vertical cursor line. Activating the cell creates a CountdownHandler that invalidates the view
 * every 800 ms, and each onDraw flips the cursor paint between red and white, so successive
 * redraws alternate. Deactivating only nulls timerHandler, and the handler's loop stops at its
 * next message when it finds that field null. The border colour marks the state: COLOR_17 while
 * active or filled, COLOR_19 when idle.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.ScreenUtil;

/**
 * One cell of PinInputView: shows a typed character, or a blinking cursor while it is the active
 * cell.
 */
public class CountdownButton extends TextView {
	/**
	 * Non-null exactly while the cursor blinks; CountdownHandler and onDraw both check it, and
	 * setting it to null is what ends the blinking.
	 */
	Handler timerHandler;
	private Paint paint;
	
	private int baseSize;
	private int maxWidth;
	private int maxHeight;
	private Context context;

	public CountdownButton(Context context, int paddingMargin) {
		super(context);
		this.context = context;
		baseSize = ScreenUtil.getBaseSize(context);
		// Integer maths multiplies before dividing, so a baseSize of 1000 gives 80000 / 625 = 128
		// px for each side.
		maxWidth = 80 * baseSize / 625;
		maxHeight = 80 * baseSize / 625;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth, maxHeight);
		// Half the gap on each side leaves paddingMargin between neighbouring cells; an odd value
		// such as 5 gives 2 per side after integer division.
		params.setMargins(paddingMargin / 2, paddingMargin / 2, paddingMargin / 2, paddingMargin / 2);
		setLayoutParams(params);
		
		setBackgroundDrawable(new RoundedBackgroundDrawable(context, Color.WHITE,
				8 * baseSize / 625, 1, ColorValues.COLOR_19));
		setGravity(Gravity.CENTER);
		setTextColor(ColorValues.COLOR_18);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenValues.DIMEN_30 * baseSize / 625);
		
		paint = new Paint();
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
	}
	
	public void clearAndActivate() {
		// Starting from red, the first onDraw flips the cursor to white and the next one flips it
		// back to red.
		paint.setColor(Color.RED);
		timerHandler = new CountdownHandler(this);
		// Starts the redraw loop; the handler reposts message 291 every 800 ms while timerHandler
		// stays set.
		timerHandler.sendEmptyMessage(291);

		this.setText("");
		setBackgroundDrawable(new RoundedBackgroundDrawable(context,
				Color.WHITE, 8 * baseSize / 625, 1, ColorValues.COLOR_17));
	}

	public void showChar(char ch) {
		if(timerHandler != null){
			// Dropping the handler ends the blink loop at its next message, and invalidate redraws
			// the cell without the cursor because onDraw skips the line when timerHandler is null.
			timerHandler = null;
			paint.setColor(Color.RED);
			invalidate();
		}
		this.setText(String.valueOf(ch));
		// The border keeps the active colour after a character is entered; only setActive(false)
		// restores COLOR_19.
		setBackgroundDrawable(new RoundedBackgroundDrawable(context,
				Color.WHITE, 8 * baseSize / 625, 1, ColorValues.COLOR_17));
	}
	
	public void setActive(boolean active) {
		if (active) {
			paint.setColor(Color.RED);
			setBackgroundDrawable(new RoundedBackgroundDrawable(context,
					Color.WHITE, 8 * baseSize / 625, 1, ColorValues.COLOR_17));
			timerHandler = new CountdownHandler(this);
			timerHandler.sendEmptyMessage(291);
		} else {
			// A cell that is already inactive is left untouched, so a second call with false
			// changes nothing.
			if(timerHandler != null){
				timerHandler = null;
				paint.setColor(Color.RED);
				invalidate();
				setBackgroundDrawable(new RoundedBackgroundDrawable(context, Color.WHITE,
						8 * baseSize / 625, 1, ColorValues.COLOR_19));
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// blinking cursor: alternate the line colour on every redraw while the handler runs
		if (timerHandler != null) {
			if (paint.getColor() == Color.RED) {
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.RED);
			}
			// Draws the cursor at half the width, from a quarter to three quarters of the height;
			// in a 128 px cell that is x 64, y 32 to 96.
			canvas.drawLine(maxWidth / 2, maxHeight / 4, maxWidth / 2, maxHeight - maxHeight / 4, paint);
		}
	}
}
