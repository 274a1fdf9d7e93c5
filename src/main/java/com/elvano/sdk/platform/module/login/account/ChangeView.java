/*
 * Builds the account switch screen. createView builds the account row and the enter button and
 * returns them as the form body. The arrow, the row and the button all report to this class's
 * onClick, which tells them apart by reference and forwards each tap to its own callback.
 * setAccounts fills the row. The callbacks are optional, and a tap whose callback is missing is
 * ignored.
 */
package com.elvano.sdk.platform.module.login.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.StringUtil;
import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.module.base.Accounts;

/**
 * Account switch screen: the stored account (tap the row for another login), its arrow (switch)
 * and the button that enters with it. Fields set in createView have no initializer, as createView
 * runs inside the super constructor.
 */
public class ChangeView extends BaseFormView implements View.OnClickListener {

    private LinearLayout accountRow;
    private ImageView iconView;
    private TextView accountText;
    private ImageView switchView;
    private Accounts accounts;
    private ChangeAccountCallback accountCallback;
    private ChangeSwitchCallback switchCallback;
    private ChangeClickCallback clickCallback;

    public ChangeView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, String... params) {
        setHeaderVisible(true);
        // The icon stays empty until setAccounts chooses one from the name and the type.
        iconView = new ImageView(context);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(scale(60), scale(60)));
        accountText = new TextView(context);
        // Weight 1 lets the name take the space between the fixed-size icon and arrow.
        accountText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        accountText.setPadding(scale(20), 0, scale(20), 0);
        accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(35));
        accountText.setTextColor(0xff414141);
        accountText.setSingleLine(true);
        // Long names stay on one line and end in an ellipsis instead of pushing out the arrow.
        accountText.setEllipsize(TextUtils.TruncateAt.END);
        switchView = new ImageView(context);
        switchView.setImageDrawable(DrawableUtils.loadDrawable(context, "yzsdk_icon/arrow_down"));
        switchView.setLayoutParams(new LinearLayout.LayoutParams(scale(60), scale(60)));
        // The arrow is a clickable child of the row, so a tap on it reaches only the switchView
        // branch of onClick, not the row's.
        switchView.setOnClickListener(this);

        accountRow = new LinearLayout(context);
        accountRow.setGravity(Gravity.CENTER_VERTICAL);
        accountRow.addView(iconView);
        accountRow.addView(accountText);
        accountRow.addView(switchView);
        accountRow.setOnClickListener(this);

        ActionButton enterButton = new ActionButton(context, 0, 0, 1);
        enterButton.setStyle(true, false);
        // The enter button has no branch of its own; its taps fall through to the last branch of
        // onClick.
        enterButton.setButtonClickListener(this);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(scale(40), scale(40), scale(40), scale(40));
        layout.addView(accountRow);
        layout.addView(enterButton);
        return layout;
    }

    @Override
    public void onClick(View v) {
        // The arrow always reports expanded as true; nothing here reports false.
        if (v == switchView) {
            if (switchCallback != null) {
                switchCallback.onSwitch(true);
            }
        } else if (v == accountRow) {
            if (clickCallback != null) {
                clickCallback.onChangeClick();
            }
        } else if (accountCallback != null && accounts != null) {
            accountCallback.onChangeAccount(accounts);
        }
    }

    /**
     * accounts must not be null, since its username is read at once. Calling this again replaces
     * the shown account and icon.
     */
    public void setAccounts(Accounts accounts) {
        this.accounts = accounts;
        accountText.setText(accounts.getUsername());
        iconView.setImageDrawable(DrawableUtils.loadDrawable(getContext(),
                StringUtil.getIconPath(accounts.getUsername(), accounts.getType())));
    }

    /**
     * A new callback replaces the old one; null turns that tap into a no-op.
     */
    public void setAccountCallback(ChangeAccountCallback callback) {
        this.accountCallback = callback;
    }

    public void setSwitchCallback(ChangeSwitchCallback callback) {
        this.switchCallback = callback;
    }

    public void setClickCallback(ChangeClickCallback callback) {
        this.clickCallback = callback;
    }
}
