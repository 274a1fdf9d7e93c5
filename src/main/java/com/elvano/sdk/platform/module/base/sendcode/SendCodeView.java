/*
 * Lays out the verification-code form: a hint, a row with the formatted mobile number and the
 * resend button, the six-cell PinInputView and a submit text. The resend button doubles as the
 * countdown display, driven by setState and by CountdownTask posting to a Handler once per second.
 * countdown, handler, countdownTask and resendView are package-visible so that CountdownTask can
 * drive them. STATE_COUNTING disables the button and starts ticking, STATE_RESEND re-enables it
 * and resets the count to 59, and detaching the view removes any pending tick.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.view.BaseFormView;

public class SendCodeView extends BaseFormView {
    public static final int STATE_INIT = 1;
    public static final int STATE_COUNTING = 2;
    public static final int STATE_RESEND = 3;
    private TextView hintView;
    private TextView mobileView;
    TextView resendView;
    private PinInputView codeInput;
    private TextView submitView;

    /**
     * Starting value for a fresh countdown, so the button shows 59 down to 1 before switching back
     * to resend.
     */
    private final int maxCountdown = 59;
    /**
     * Seconds still to show; each tick shows the value and then decrements it.
     */
    int countdown;
    Handler handler;
    Runnable countdownTask;

    public SendCodeView(final Activity activity) {
        super(activity);
        countdown = maxCountdown;
		countdownTask = new CountdownTask(this);
		// new Handler() binds to the looper of the constructing thread, so the ticks run on that
		// thread.
		handler = new Handler();
    }

    @Override
    public View createView(Context context, String... params) {
        hintView = createHintView(context);
        LinearLayout resendRow = createResendRow(context);
        // The cell margin is scale(20). The context is cast to Activity, so anything else makes
        // the cast throw.
        codeInput = new PinInputView((Activity) context, scale(20));
        submitView = createSubmitView(context);

        LinearLayout result = new LinearLayout(context);
        result.setOrientation(LinearLayout.VERTICAL);
        result.addView(hintView);
        result.addView(resendRow);
        result.addView(codeInput);
        result.addView(submitView);

        return result;
    }

    private TextView createHintView(Context context) {
        TextView resultHintView = new TextView(context);
        resultHintView.setTextColor(ColorValues.COLOR_38);
        resultHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(DimenValues.DIMEN_30));
        resultHintView.setPadding(0, scale(10), 0, 0);
        resultHintView.setText("请输入验证码");
        resultHintView.setGravity(Gravity.CENTER);
        resultHintView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return resultHintView;
    }

    private LinearLayout createResendRow(Context context) {
        LinearLayout resendRow = new LinearLayout(context);
        resendRow.setOrientation(LinearLayout.HORIZONTAL);
        resendRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        resendRow.setGravity(Gravity.CENTER);
        resendRow.setPadding(0, scale(60), 0, scale(70));

        mobileView = new TextView(context);
        mobileView.setTextColor(ColorValues.COLOR_39);
        mobileView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(26));
        mobileView.setPadding(0, 0, scale(20), 0);
        mobileView.setGravity(Gravity.RIGHT);
        mobileView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        resendView = new TextView(context);
        resendView.setTextColor(ColorValues.COLOR_39);
        resendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(26));
        resendView.setSingleLine();
        resendView.setGravity(Gravity.CENTER);
        resendView.setText("重新发送");
        resendView.setTypeface(Typeface.DEFAULT_BOLD);
        resendView.setBackgroundDrawable(new RoundedBackgroundDrawable(context, Color.TRANSPARENT, scale(8), scale(1)));
        resendView.setLayoutParams(new LinearLayout.LayoutParams(scale(150), scale(40)));

        resendRow.addView(mobileView);
        resendRow.addView(resendView);
        return resendRow;
    }

    private TextView createSubmitView(Context context) {
        TextView resultSubmitView = new TextView(context);
        resultSubmitView.setTextColor(ColorValues.COLOR_39);
        resultSubmitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(26));
        resultSubmitView.setPadding(0, scale(80), 0, scale(60));
        resultSubmitView.setGravity(Gravity.CENTER);
        resultSubmitView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return resultSubmitView;
    }

    private void prepareContext(Context context) {
    	
    }

    public int getCountdown() {
        return countdown;
    }

    /**
     * Sets the starting value before the state change so that STATE_COUNTING shows it.
     * SendCodeModel uses this to resume at 60 minus the elapsed seconds.
     */
    public void setCountdownState(final int state, int seconds) {
        countdown = seconds;
        setState(state);
    }

    public void onKeyEvent(KeyEvent event) {
        codeInput.onKeyEvent(event);
    }

    public void setSubmitListener(View.OnClickListener listener) {
        submitView.setOnClickListener(listener);
    }

    public void setCodeListener(CodeListener codeListener) {
        codeInput.setCodeListener(codeListener);
    }

    public void setSubmitText(CharSequence text) {
        submitView.setText(text);
    }

    public void setMobile(String mobile) {
        // Example: 12345678901 becomes 123 4567 8901, and inserting at 7 before 3 keeps the first
        // index valid. Other lengths and null are shown as given.
        if (mobile != null && mobile.length() == 11) {
            StringBuffer mobileBuffer = new StringBuffer(mobile);
            mobileBuffer.insert(7, " ");
            mobileBuffer.insert(3, " ");
            mobile = mobileBuffer.toString();
        }
        mobileView.setText(mobile);
    }

    public void setState(final int state) {
        switch (state) {
            case STATE_INIT:
                // 初始化
                break;
            case STATE_COUNTING:
                // 开始倒计时
                if (resendView.isEnabled()) {
                    resendView.setEnabled(false);
                    // Post-decrement means the current value is shown and the next tick shows one
                    // less. For example, 59 is shown first, then 58 after 1000 ms, and so on down
                    // to 1, then resend.
                    resendView.setText("" + (countdown--) + "秒后重发");
                    handler.postDelayed(countdownTask, 1000);
                }
                break;
            case STATE_RESEND:
                resendView.setText("重新发送");
                resendView.setEnabled(true);
                // Resets to 59 for the next send, while a resumed countdown sets its own value
                // through setCountdownState.
                countdown = maxCountdown;
                break;
        }
    }

    public void setResendListener(View.OnClickListener listener) {
        resendView.setOnClickListener(listener);
    }

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes pending ticks so the task stops reposting once the view leaves the window.
		handler.removeCallbacks(countdownTask);
	}
}
