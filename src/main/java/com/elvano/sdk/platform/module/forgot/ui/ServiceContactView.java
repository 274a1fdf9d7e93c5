/*
 * Builds the screen shown when an account has no bound phone: a bold greeting, a line naming the
 * account, and a button labelled with the service phone number. createView must run first, because
 * setAccountHint, setServicePhone and setContactListener write to the info text and the button it
 * creates. A tap on the button goes through ContactClickListener to UnbindListener.onUnbind when a
 * listener is set.
 */
package com.elvano.sdk.platform.module.forgot.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.view.ActionButton;
import com.elvano.sdk.platform.common.view.BaseFormView;

/**
 * 联系客服的界面
 * 
 */
public class ServiceContactView extends BaseFormView {
	private TextView infoText;
	private ActionButton contactButton;

    public ServiceContactView(Context context) {
		super(context);
	}

	@Override
	public View createView(Context context, String ... params) {
		TextView title = createTitleView(context);
		infoText = createInfoView(context);
		// The button starts with no text; setServicePhone supplies its label after createView.
		contactButton = new ActionButton(context, scaleSize(50), 0);
		contactButton.setEnabledState(true, false);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(title);
		layout.addView(infoText);
		layout.addView(contactButton);
		return layout;
	}

	/**
	 * 创建标题。
	 */
	public TextView createTitleView(Context context) {
		// The title and the info text share 44-unit side margins, which keeps their left edges
		// aligned; the info line has a larger top gap of 65.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = scaleSize(44);
		layoutParams.rightMargin = scaleSize(44);
		layoutParams.topMargin = scaleSize(50);
		TextView title = new TextView(context);
		title.setLayoutParams(layoutParams);
		title.setTextColor(0xff595656);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
		title.setText("尊敬的玩家，您好");
		title.setTypeface(Typeface.DEFAULT_BOLD);
		return title;
	}

    public void setContactListener(UnbindListener listener) {
        contactButton.setButtonClickListener(new ContactClickListener(this, listener));
    }

    public void setAccountHint(String account) {
        // String.format puts the account where %1$s appears, and a null account prints as the word
        // null.
        infoText.setText(String.format("账号%1$s未绑定手机号，您可以联系人工客服找回密码", account));
    }

    public TextView createInfoView(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = scaleSize(44);
        layoutParams.rightMargin = scaleSize(44);
        layoutParams.topMargin = scaleSize(65);
        TextView view = new TextView(context);
        view.setLayoutParams(layoutParams);
        view.setTextColor(0xff808080);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(28));
        return view;
    }

	public void setServicePhone(String phone) {
		// Uses the same %1$s substitution, so a null phone shows as null after the fixed prefix.
		contactButton.setText(String.format("客服电话：%1$s", phone));
	}
}
