/*
 * Builds the login-method chooser: a title over a row of guest, account and mobile buttons,
 * extended with a divider and QQ and Weixin icons when either of those logins is configured.
 * createView first calls loadLoginConfig, whose flags choose both the layout branch and the
 * title's layout params. The first param of createView decides whether the guest button is added
 * to the row. The mobile, account and guest setters need createView to have run, while the QQ and
 * Weixin setters do nothing if the icons were never built.
 */
package com.elvano.sdk.platform.module.login.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.BaseFormView;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.base.response.InitConfig;

import java.io.IOException;

public class LoginMethodView extends BaseFormView {
	private TextView mobileButton;
	private ImageView qqButton;
	private TextView accountButton;
	private ImageView wxButton;
	private TextView titleView;
	/**
	 * Both flags start false and are only ever set to true, by loadLoginConfig, so a second
	 * createView keeps any earlier true.
	 */
	private boolean hasWeixinLogin = false;
	private boolean hasQqLogin = false;
	private TextView guestButton;
	public LoginMethodView(Context context,String guestFlag) {
		super(context,guestFlag);
	}

	private ImageView createIconView(Context context,String res) {
		// Zero width with weight 1 makes the icons share the row equally; a GONE icon takes no
		// share, so a lone visible icon fills the row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		ImageView imageView = new ImageView(context);
		try {
			imageView.setImageDrawable(DrawableUtils.loadScaledDrawable(context,res,scale(250),scale(80)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The alpha byte is zero, so this background is fully transparent.
		imageView.setBackgroundColor(0xffffff);
		imageView.setLayoutParams(params);
		return imageView;
	}

	private TextView createTitleView(Context context) {
		TextView tv = new TextView(context);
		// The params must match the parent chosen in createView: LinearLayout params with weight 1
		// for the extended layout, and RelativeLayout params with a top margin for the simple one.
		// This is why loadLoginConfig must run first.
		if(hasWeixinLogin || hasQqLogin){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			tv.setLayoutParams(params);
		}else{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = scale(20);
			tv.setLayoutParams(params);
		}
		tv.setText("请选择登录方式");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
		tv.setTextColor(0xff808080);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	private TextView createLoginButton(Context context,String res,String txt) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		TextView textView = new TextView(context);
		textView.setText(txt);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(28));
		textView.setTextColor(0xff565656);
		try {
			Drawable drawable = DrawableUtils.loadScaledDrawable(context,res,scale(132),scale(132));
			// The icon sits above the text; if loading failed, the button shows text only.
			textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			textView.setCompoundDrawablePadding(scale(16));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This is the same fully transparent background as the icons.
		textView.setBackgroundColor(0xffffff);
		textView.setLayoutParams(params);




		return textView;
	}

	private void loadLoginConfig(){
		// A config counts only when it is non-null and its value is non-empty.
		InitConfig config = ConfigManager.getInstance().getWeixinConfig();
		InitConfig configQQ = ConfigManager.getInstance().getQqConfig();
		if(config!=null && !TextUtils.isEmpty(config.getValue())){
			hasWeixinLogin = true;
		}
		if(configQQ!=null && !TextUtils.isEmpty(configQQ.getValue())){
			hasQqLogin = true;
		}
	}

	/**
	 * Builds a centered caption with a thin black line on each side, as one row of weight 1.
	 */
	private RelativeLayout createDividerRow(Context context) {
		TextView msgView = new TextView(context);
		msgView.setText("或通过以下方式登录");
		// The id must be set before the LEFT_OF and RIGHT_OF rules below read it with getId,
		// because the two lines are placed relative to this text.
		msgView.setId(1);
		RelativeLayout.LayoutParams msgViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		msgViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		msgViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
		msgView.setLayoutParams(msgViewParam);
		msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX,scale(28));
		msgView.setTextColor(0xff808080);
		msgView.setPadding(scale(5),0,scale(5),0);


		// Each line is 2 px tall and stretches between its outer margin of scale(40) and the
		// message text.
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		leftParams.addRule(RelativeLayout.LEFT_OF,msgView.getId());
		leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
		leftParams.leftMargin = scale(40);
		TextView left = new TextView(context);
		left.setBackgroundColor(Color.BLACK);
		left.setLayoutParams(leftParams);

		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		rightParams.addRule(RelativeLayout.RIGHT_OF,msgView.getId());
		rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightParams.rightMargin = scale(40);
		TextView right = new TextView(context);
		right.setBackgroundColor(Color.BLACK);
		right.setLayoutParams(rightParams);

		RelativeLayout grouplayout = new RelativeLayout(context);
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
		grouplayout.setLayoutParams(rowLayoutParams);
		grouplayout.setGravity(Gravity.CENTER_VERTICAL);
		grouplayout.addView(msgView);
		grouplayout.addView(left);
		grouplayout.addView(right);
		return grouplayout;
	}

	private RelativeLayout createSimpleLoginLayout(Context context,String ...params){
		LinearLayout grouplayout = new LinearLayout(context);
		RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The button row is centered in the RelativeLayout, while the title sits at its top with a
		// top margin.
		groupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		grouplayout.setLayoutParams(groupParams);
		grouplayout.setGravity(Gravity.CENTER);
		// All three buttons are created even when the guest button is not added, so
		// setGuestClickListener and setGuestVisible then work without error but have no visible
		// effect.
		guestButton = createLoginButton(context,"yzsdk_icon/login_guest","快速体验");
		accountButton = createLoginButton(context,"yzsdk_icon/login_logo","星云账号");
		mobileButton = createLoginButton(context,"yzsdk_icon/login_mobile","手机账号");
		// This needs at least one param; any value but "0", including null, adds the guest button.
		if(!"0".equals(params[0])){
			grouplayout.addView(guestButton);
		}
		grouplayout.addView(accountButton);
		grouplayout.addView(mobileButton);
		RelativeLayout layout = new RelativeLayout(context);

		titleView = createTitleView(context);
		layout.addView(titleView);
		layout.addView(grouplayout);
		return layout;
	}

	private LinearLayout createSocialLoginLayout(Context context){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
		params.bottomMargin = scale(20);
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(params);
		layout.setGravity(Gravity.CENTER);
		qqButton = createIconView(context,"yzsdk_icon/login_qq");
		wxButton = createIconView(context,"yzsdk_icon/login_wx");
		layout.addView(qqButton);
		layout.addView(wxButton);
		return layout;
	}

	private LinearLayout createExtendedLoginLayout(Context context, String[] params) {
		LinearLayout grouplayout = new LinearLayout(context);
		LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
		grouplayout.setLayoutParams(groupParams);
		grouplayout.setGravity(Gravity.CENTER);
		guestButton = createLoginButton(context,"yzsdk_icon/login_guest","快速体验");
		accountButton = createLoginButton(context,"yzsdk_icon/login_logo","星云账号");
		mobileButton = createLoginButton(context,"yzsdk_icon/login_mobile","手机账号");
		if(!"0".equals(params[0])){
			grouplayout.addView(guestButton);
		}
		grouplayout.addView(accountButton);
		grouplayout.addView(mobileButton);

		LinearLayout layout = new LinearLayout(context);
		// The vertical stack holds the title, the button row, the divider row, and then the QQ and
		// Weixin icons.
		layout.setOrientation(LinearLayout.VERTICAL);
		titleView = createTitleView(context);
		layout.addView(titleView);
		layout.addView(grouplayout);
		layout.addView(createDividerRow(context));
		layout.addView(createSocialLoginLayout(context));
		// Both icons always exist here, and only unconfigured ones are hidden, so both icon
		// setters reach a real view.
		if(!hasQqLogin){
			qqButton.setVisibility(View.GONE);
		}
		if(!hasWeixinLogin){
			wxButton.setVisibility(View.GONE);
		}
		return layout;
	}

	@Override
	public View createView(Context context,String ...params) {
		loadLoginConfig();
		// Either social config is enough to choose the extended layout; otherwise the QQ and
		// Weixin icons are never created.
		if(hasQqLogin || hasWeixinLogin){
			return createExtendedLoginLayout(context,params);
		}else{
			return createSimpleLoginLayout(context,params);
		}

	}

	public void setMobileClickListener(OnClickListener onClickListener) {
		// This needs createView to have run, since mobileButton is created there.
		mobileButton.setOnClickListener(onClickListener);
	}

	public void setAccountClickListener(OnClickListener onClickListener) {
		accountButton.setOnClickListener(onClickListener);
	}

	public void setGuestClickListener(OnClickListener onClickListener) {
		guestButton.setOnClickListener(onClickListener);
	}

	public void setGuestVisible(boolean visible) {
		// setGuestShown below has the same effect.
		guestButton.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	public void setElvanoLoginVisible(boolean visible) {
		// Only the account button changes; the mobile and guest buttons keep their state.
		accountButton.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	public void setWxClickListener(OnClickListener onClickListener) {
		// wxButton stays null after the simple layout, so the listener is then dropped.
		if(wxButton!=null){
			wxButton.setOnClickListener(onClickListener);
		}
	}

	public void setGuestShown(boolean visible) {
		guestButton.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	public void setQqClickListener(OnClickListener onClickListener) {
		// qqButton is likewise null after the simple layout.
		if(qqButton!=null){
			qqButton.setOnClickListener(onClickListener);
		}

	}
}
