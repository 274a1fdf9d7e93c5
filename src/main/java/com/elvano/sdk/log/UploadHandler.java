/*
 * Uploads stored log records one at a time on a background thread. The constructor builds a
 * LogConfig and starts the handler thread, then queues a first round. Each round (prepare) takes
 * the first record from SaveHandler, checks network and the daily cap in allowSend, and builds
 * parameters in getParamsSort, signing them when a sign key is set. It then POSTs them, deleting
 * the record on success or updating its retry count. The setters change the URLs and keys in the
 * shared LogConfig that later sends read.
 */
package com.elvano.sdk.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadHandler {

	/**
	 * The only message what-value the upload handler acts on; each one starts a prepare round.
	 */
	private final int MESSAGE_SEND = 0x1;

	private Context mContext;
	private HttpUtils mHttpUtils;
	private SaveHandler mSaveHandler;
	private Handler mUploadHandler;
	private LogConfig mLogConfig;

	public UploadHandler(Context context,boolean isForeign, SaveHandler save) {
		mContext = context.getApplicationContext();
		mHttpUtils = new HttpUtils();
		mLogConfig = new LogConfig(isForeign);
		mSaveHandler = save;
		init();
	}

	public void setUrl(String url) {
		mLogConfig.setUrl(url);
	}

	public void setUrl(LogType logType, String url) {
		mLogConfig.setUrl(logType, url);
	}

	public void setSignKey(String signKey) {
		mLogConfig.setSignKey(signKey);
	}

	public void setSignKey(LogType logType, String signKey) {
		mLogConfig.setSignKey(logType, signKey);
	}

	private void init() {
		// prepare, with its network calls and 2 s sleeps, runs on this thread rather than the
		// caller's.
		HandlerThread thread = new HandlerThread("UploadHandler");
		thread.start();
		mUploadHandler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MESSAGE_SEND:
					prepare();
					break;
				}
			}
		};
		flush();
	}

	public void flush() {
		// Posts only when no round is already queued, so repeated flush calls collapse into one;
		// send always posts, and extra rounds simply start again from findFirst.
		if (!mUploadHandler.hasMessages(MESSAGE_SEND)) {
			Message.obtain(mUploadHandler, MESSAGE_SEND).sendToTarget();
		}
	}

	public void send() {
		Message.obtain(mUploadHandler, MESSAGE_SEND).sendToTarget();
	}

	private void prepare() {
		UploadInfo upload = mSaveHandler.findFirst();
		// Handles the record from findFirst, waits 2 s, then repeats until allowSend refuses: no
		// network, no record, or the daily cap reached. A failed record whose failure is not counted
		// ends the round and waits for the next one.
		if (allowSend(upload)) {
			try {
				if (!sendData(upload)) {
					return;
				}
				Thread.sleep(2000);
				prepare();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean sendData(UploadInfo upload) {
		RequestParams params = getParamsSort(upload);
		UploadResponse response;
		// 5 s timeout for each upload request.
		mHttpUtils.configTimeout(5000);
		
		try {
			String url = mLogConfig.getUrl(upload.getEventType());
			// CMD events go to a dedicated URL instead of the per-type one.
			if(LogType.CMD.getName().equals(upload.getEventType())){
				url = mLogConfig.getUrlCMD();
			}
			response = mHttpUtils.sendSync(HttpRequest.HttpMethod.POST,url, params, UploadResponse.class);
			LogUtils.e(url+params);
			// Success deletes the record and returns true so prepare moves on to the next record.
			if (response != null && response.isSuccess()) {
				mSaveHandler.deleteData(upload);
				LogUtils.e("http:success:");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// On failure, CPS_CREATE records are never counted or dropped; they return false and stay
		// for a later round. Other records are counted only once they are at least two days old,
		// and the fifth counted failure deletes them. For example, a 3-day-old record with
		// uploadTimes 4 reaches 5 and is deleted. Younger records return false, ending the round.
		if (!LogType.CPS_CREATE.getName().equals(upload.getEventType())) {
			if (isMoreThanTwoDays(upload)) {
				LogUtils.e("MoreThanTwoDays");
				int times = upload.getUploadTimes();
				times++;
				if (times >= 5) {
					mSaveHandler.deleteData(upload);
					LogUtils.e("delete:"+times);
				} else {
					upload.setUploadTimes(times);
					mSaveHandler.updateData(upload);
					LogUtils.e("update"+times);
				}
				return true;
			}
		}
		return false;
	}

	private boolean isMoreThanTwoDays(UploadInfo upload) {
		long time = upload.getTs();
		long current = System.currentTimeMillis();
		long diff = current - time;
		
		// Whole days by integer division: 47 hours gives 1 (false), 48 hours gives 2 (true), and a
		// timestamp in the future gives a negative count (false).
		long days = diff / (1000L * 60 * 60 * 24);
		if (days >= 2) {
			return true;
		}
		return false;
	}

	private RequestParams getParamsSort(UploadInfo upload) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("event_id", upload.getEvent());
		map.put("event_type", upload.getEventType());
		map.put("package_name", upload.getPackageName());
		// Optional fields are sent only when non-empty; the fixed fields below are put as they
		// are, even if null.
		if (!TextUtils.isEmpty(upload.getDescription())) {
			map.put("description", upload.getDescription());
		}
		if (!TextUtils.isEmpty(upload.getDetail())) {
			map.put("stack", upload.getDetail());
		}
		if (!TextUtils.isEmpty(upload.getServer())) {
			map.put("server", upload.getServer());
		}
		if (!TextUtils.isEmpty(upload.getAccount())) {
			map.put("account", upload.getAccount());
		}
		if (!TextUtils.isEmpty(upload.getRoleName())) {
			map.put("rolename", upload.getRoleName());
		}
		if (!TextUtils.isEmpty(upload.getRoleId())) {
			map.put("role_id", upload.getRoleId());
		}
		if (!TextUtils.isEmpty(upload.getVersion())) {
			map.put("version", upload.getVersion());
		}
		map.put("device_id", upload.getDeviceId());
		map.put("device_cookie", upload.getDeviceCookie());
		map.put("network_type", upload.getNetworkType());
		map.put("phone_model", upload.getPhoneModel());
		map.put("os", upload.getOs());
		map.put("ts", String.valueOf(upload.getTs()));
		map.put("device_name", upload.getDeviceName());
		map.put("channel_id", upload.getChannelId());
		map.put("net_op", upload.getNetOperator());
		map.put("os_language", upload.getLanguage());
		map.put("phone_number", upload.getPhoneNumber());

		map.put("os_type", upload.getOsType());
		map.put("os_config_id", upload.getConfigId());

		// Extras keys are merged last, so an extras key with the same name as a base field
		// replaces it; extras that fail to parse are logged and skipped.
		String extras = upload.getExtras();
		try {
			JSONObject json = new JSONObject(extras);
			Iterator<String> iterator = json.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				map.put(key, json.getString(key));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// "m" is added only for CPS_ENTER records whose ts ends in 7, 8 or 9, so ts ...1237 gets
		// it and ...1236 does not. It is the MD5 of ts, the APK signature hex and cps_id joined as
		// text; a missing cps_id skips it.
		if (LogType.CPS_ENTER.getName().equals(upload.getEventType())) {
			long currentTime = upload.getTs();
			long lastDigit = currentTime % 10;
			LogUtils.e("sign="+Tools.getApkSign(mContext, mContext.getPackageName()));
			if (lastDigit > 6) {
				try {
					JSONObject jo = new JSONObject(extras);
					String cpsId = jo.getString("cps_id");

					String enterToMD5 = CryptUtils
							.getMD5(currentTime
									+ Tools.getApkSign(mContext, mContext.getPackageName())
									+ cpsId);
					map.put("m", enterToMD5);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		RequestParams params = new RequestParams();
		
		
		String signKey = mLogConfig.getSignKey(upload.getEventType());
		
		// With no sign key, parameters go in HashMap order and unsigned. Otherwise they are added
		// in sorted key order and "sign" is computed from them before being appended, so the
		// signature doesn't cover itself.
		if(TextUtils.isEmpty(signKey)){
			for (Map.Entry<String, String> entry : map.entrySet()) {
				params.addBodyParameter(entry.getKey(), entry.getValue());
			}
		}else{
			List<String> list = new ArrayList<String>();
			for (String key : map.keySet()) {
				list.add(key);
			}
			Collections.sort(list);
			for (String key : list) {
				params.addBodyParameter(key, map.get(key));
			}
			params.addBodyParameter("sign", Tools.getSign(params, signKey));
		}
		
		return params;
	}

	private boolean allowSend(UploadInfo upload) {
		if (!Tools.isNetworkConnected(mContext)) {
			return false;
		}
		if (upload == null) {
			return false;
		}
		// The two normal log types bypass the daily cap and never touch the counter.
		if (LogType.INTERNAL_NORMAL.getName().equals(upload.getEventType())
				|| LogType.EXTERNAL_NORMAL.getName().equals(upload.getEventType())) {
			return true;
		}
		// 每天最多发送1000条
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The counter is per calendar day in the device's time zone. send_date defaults to now, so
		// the first check ever counts as the same day. A new day resets the counter to 1 and
		// stores the date. The counter is raised on every allowed check, whether or not the upload
		// then succeeds.
		int count = sp.getInt("max_send_count", 0);
		long time = sp.getLong("send_date", System.currentTimeMillis());
		Date savedDate = new Date(time);
		Date current = new Date();
		if (savedDate.getYear() == current.getYear()
				&& savedDate.getMonth() == current.getMonth()
				&& savedDate.getDate() == current.getDate()) {
			if (count >= 1000) {
				return false;
			}
			sp.edit().putInt("max_send_count", count + 1).commit();
		} else {
			sp.edit().putInt("max_send_count", 1)
					.putLong("send_date", System.currentTimeMillis()).commit();
		}
		return true;
	}
}
