/*
 * Six-cell code entry row driven by key events forwarded from the screen rather than by an edit
 * field. onKeyEvent maps delete, digit and letter keys, and multi-character events, to inputDigit
 * or deleteLastDigit. These fill cells left to right and clear them right to left, calling
 * setActive on the neighbouring cell. Filling the sixth cell reports the joined six characters to
 * the CodeListener, and a tap on the row toggles the keyboard.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class PinInputView extends LinearLayout {

    /**
     * Stays null until a non-null listener is set, and without one a full code is not reported.
     */
    private CodeListener codeListener;

    /**
     * The cells run left to right, and the code text is their texts joined in this order.
     */
    private CountdownButton digit1;
    private CountdownButton digit2;
    private CountdownButton digit3;
    private CountdownButton digit4;
    private CountdownButton digit5;
    private CountdownButton digit6;

    public PinInputView(final Activity activity, final int digitMargin) {
        super(activity);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        createDigitViews(activity, digitMargin);
        setOnClickListener(new HideKeyboardListener(this, activity));
    }

    /**
     * Acts on the rightmost non-empty cell, calling clearAndActivate on it and setActive(false)
     * on the cell after it. With every cell empty, nothing happens.
     */
    private void deleteLastDigit() {
        if (!TextUtils.isEmpty(digit6.getText())) {
            digit6.clearAndActivate();
        } else if (!TextUtils.isEmpty(digit5.getText())) {
            digit6.setActive(false);
            digit5.clearAndActivate();
        } else if (!TextUtils.isEmpty(digit4.getText())) {
            digit5.setActive(false);
            digit4.clearAndActivate();
        } else if (!TextUtils.isEmpty(digit3.getText())) {
            digit4.setActive(false);
            digit3.clearAndActivate();
        } else if (!TextUtils.isEmpty(digit2.getText())) {
            digit3.setActive(false);
            digit2.clearAndActivate();
        } else if (!TextUtils.isEmpty(digit1.getText())) {
            digit2.setActive(false);
            digit1.clearAndActivate();
        }
    }

    /**
     * Writes into the first empty cell and calls setActive(true) on the next one, mirroring
     * deleteLastDigit. Once all six cells are full, further input is ignored.
     */
    private void inputDigit(char keyCharacter) {
        // Input is not checked here, so any character from onKeyEvent, digit or not, fills a cell.
        if (TextUtils.isEmpty(digit1.getText())) {
            digit1.showChar(keyCharacter);
            digit2.setActive(true);
        } else if (TextUtils.isEmpty(digit2.getText())) {
            digit2.showChar(keyCharacter);
            digit3.setActive(true);
        } else if (TextUtils.isEmpty(digit3.getText())) {
            digit3.showChar(keyCharacter);
            digit4.setActive(true);
        } else if (TextUtils.isEmpty(digit4.getText())) {
            digit4.showChar(keyCharacter);
            digit5.setActive(true);
        } else if (TextUtils.isEmpty(digit5.getText())) {
            digit5.showChar(keyCharacter);
            digit6.setActive(true);
        } else if (TextUtils.isEmpty(digit6.getText())) {
            digit6.showChar(keyCharacter);
            // Fires each time the sixth cell goes from empty to filled, so after deleting one
            // character and typing again the code is reported again.
            if (codeListener != null) {
                codeListener.onCodeEntered("" + digit1.getText() + digit2.getText() + digit3.getText() + digit4.getText()
                        + digit5.getText() + digit6.getText());
            }
        }
    }

    private void createDigitViews(final Context context, final int digitMargin) {
        digit1 = new CountdownButton(context, digitMargin);
        digit2 = new CountdownButton(context, digitMargin);
        digit3 = new CountdownButton(context, digitMargin);
        digit4 = new CountdownButton(context, digitMargin);
        digit5 = new CountdownButton(context, digitMargin);
        digit6 = new CountdownButton(context, digitMargin);

        addView(digit1);
        addView(digit2);
        addView(digit3);
        addView(digit4);
        addView(digit5);
        addView(digit6);
        // The first cell starts with setActive(true), since it is filled first.
        digit1.setActive(true);
    }

    public void setCodeListener(final CodeListener codeListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (codeListener != null) {
            this.codeListener = codeListener;
        }
    }

    public boolean onKeyEvent(KeyEvent event) {
        // Returns false only for an ACTION_MULTIPLE with no characters or for actions other than
        // MULTIPLE and UP. An UP with an unmapped key still counts as handled.
        boolean handled = true;
        if (KeyEvent.ACTION_MULTIPLE == event.getAction()) {
            String cs = event.getCharacters();
            if (!TextUtils.isEmpty(cs)) {
                // Only the first character of a multi-character event is used, and the rest is
                // dropped.
                char c = cs.toCharArray()[0];
                inputDigit(c);
            } else {
                handled = false;
            }
        } else if (KeyEvent.ACTION_UP == event.getAction()) {
            if (KeyEvent.KEYCODE_DEL == event.getKeyCode()) { // 删除钮
                deleteLastDigit();
            } else if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                // 数字
                char c = (char) ('0' + (event.getKeyCode() - KeyEvent.KEYCODE_0));
                // Example: KEYCODE_7 lies 7 above KEYCODE_0, which gives '7'.
                inputDigit(c);
            } else if (event.getKeyCode() >= KeyEvent.KEYCODE_A && event.getKeyCode() <= KeyEvent.KEYCODE_Z) {
                // 字母
                char c = (char) ('a' + (event.getKeyCode() - KeyEvent.KEYCODE_A));
                // Letter keys give lowercase characters: KEYCODE_C is 2 above KEYCODE_A, which
                // gives 'c'.
                inputDigit(c);
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
