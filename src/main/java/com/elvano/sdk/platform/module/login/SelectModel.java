/*
 * Builds the login-method chooser. It shows a LoginMethodView with five click listeners, for
 * account, guest, mobile, WeChat and QQ. The QQ path shares the tencent field, the loading dialog
 * and qqListener with QqLoginClickListener and QqLoginListener, and onActivityResult hands results
 * to Tencent together with qqListener. WeChat results come in through the static
 * sendWechatLoginResult, which uses the activity remembered by the latest constructor.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.LoadingDialog;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.module.ModuleBase;
import com.elvano.sdk.platform.module.init.InitManager;
import com.elvano.sdk.platform.module.login.account.LoginMethodView;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectModel extends ModuleBase {
	private LoginMethodView selectView;
	private boolean showGuestEntry = true;
	/**
	 * Static so that sendWechatLoginResult can reach it without an instance. Each new SelectModel
	 * overwrites it, and it stays null until the first one is built.
	 */
	private static Activity chooserActivity;
	private LoadingDialog loadingDialog;
	Tencent tencent;

	public SelectModel(SdkActivity activity, Intent ints) {
		super();
		chooserActivity = activity;
		this.activity = activity;
		// True only when LoginManager reports no guest account; the view receives it as "1" or
		// "0".
		showGuestEntry = !LoginManager.getInstance().hasGuestAccount(
				this.activity);
		selectView = new LoginMethodView(activity,
				(showGuestEntry ? "1" : "0"));

		if (!TextUtils.isEmpty(LoginManager.getInstance().getSelectBackModel())) {
			selectView.setElvanoLoginVisible(true);
		}

		this.activity.setContentView(selectView);
		selectView.setAccountClickListener(switchClickListener);
		selectView.setGuestClickListener(guestClickListener);
		selectView.setMobileClickListener(registClickListener);
		selectView.setWxClickListener(wechatClickListener);
		selectView.setQqClickListener(qqClickListener);
		// When a game config exists, its enableGuest setting decides whether the guest entry is
		// shown; without one, the view keeps its current state.
		GameConfig config = SdkManager.getInstance().getConfig();
		if (config != null) {
			selectView.setGuestShown(config.enableGuest());
		}

	}

	private View.OnClickListener switchClickListener = new ModeSwitchClickListener(
			this);

	private View.OnClickListener guestClickListener = new GuestLoginClickListener(
			this);

	private View.OnClickListener registClickListener = new RegistClickListener(this);

	private View.OnClickListener wechatClickListener = new WechatLoginClickListener(
			this);

	private View.OnClickListener qqClickListener = new QqLoginClickListener(this);

	@Override
	protected String getModel() {
		return LoginManager.getInstance().getSelectBackModel();
	}

	IUiListener qqListener = new QqLoginListener(this);

	public static void sendWechatLoginResult(String code, String state) {

		// If no chooser has been built, there is no activity to log in from. A toast is shown only
		// when InitManager has a context, and the login is dropped.
		if (chooserActivity == null) {
			if (InitManager.getInstance().getContext() != null) {
				ToastUtil.show(InitManager.getInstance().getContext(), "登录失败，请重试");
			}
			return;
		} else {
			JSONObject json = new JSONObject();
			// The code and state are wrapped as JSON and sent with the wxuser tag. A JSONException
			// skips the login call.
			try {
				json.put("code", code);
				json.put("state", state);
				LoginManager.getInstance().loginThirdParty(chooserActivity,
						json.toString(), "wxuser");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	protected void showLoading(String msg) {
		// A dialog that is already showing is reused by changing its message, so repeated calls do
		// not stack dialogs.
		if (activity instanceof Activity) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.setMessage(msg);
				return;
			}

			loadingDialog = new LoadingDialog(activity);
			loadingDialog.setCancelable(false);
			loadingDialog.setMessage(msg);
			// The dialog is still created when the activity is finishing, but it is only shown
			// otherwise.
			if (!activity.isFinishing()) {
				loadingDialog.show();
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
	}

	protected void dismissLoading() {
		try {
			// Dismisses only while the activity is alive and the dialog is showing. Any exception
			// is printed and swallowed.
			if (activity instanceof Activity) {
				if (activity != null && !activity.isFinishing()
						&& loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
