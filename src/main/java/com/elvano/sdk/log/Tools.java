/*
 * Static helpers that gather device, app and network details and build request signatures for the
 * log uploader. Most readers query a platform service (package manager, telephony, connectivity,
 * assets) and replace a failed or empty result with a fixed fallback such as "0", "other" or an
 * empty string instead of throwing. The device cookie and the install flag are kept in the default
 * shared preferences, so their values survive restarts. readXML feeds getConfigId, and getSign and
 * getApkSign supply the signing values that UploadHandler adds to each upload.
 */
package com.elvano.sdk.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

public final class Tools {

	/**
	 * 获取设备唯一标识
	 */
	public static String getDeviceCookie(Context context) {
		// The cookie is created once and then reused: later calls read the stored value until the
		// app's preferences are cleared.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String cookie = sp.getString("device_cookie", "");
		if (TextUtils.isEmpty(cookie)) {
			Random random = new Random();
			char[] chars = new char[8];
			for (int i = 0; i < chars.length; i++) {
				// Each of the 8 characters is upper or lower case with even odds: base 65 is 'A'
				// and 97 is 'a', plus an offset 0..25, so base 97 with offset 3 gives 'd'.
				int base = random.nextInt(2) % 2 == 0 ? 65 : 97;
				chars[i] = (char) (base + random.nextInt(26));
			}
			cookie = String.valueOf(chars);
			// commit writes synchronously, so the new cookie is stored before this returns.
			sp.edit().putString("device_cookie", cookie).commit();
		}
		return cookie;
	}
	
	
	/**
	 * 获取应用程序版本名称信息
	 * 
	 * @return 版本名称，获取不到时返回空字符串
	 */
	public static String getVersionName(Context context) {
		try {
			// Looks up this app's own package; versionName itself can be null, and only a lookup
			// failure falls through to the empty string.
			PackageInfo tPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (tPackageInfo != null) {
				return tPackageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String getPhoneModel() {
		return Build.MODEL;
	}
	
	
	@SuppressWarnings("deprecation")
	public static String getDeviceId(Context context) {
		Log.e("Tools", "getDeviceId");
		// The result has the form "imei_androidId_0", with "0" for any part that can't be read.
		// For example, a missing phone permission and ANDROID_ID "abc" give "0_abc_0". A missing
		// telephony service returns "0_0_0" without reading ANDROID_ID.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			return "0_0_0";
		}
		StringBuffer sbDeviceId = new StringBuffer();
		String deviceId = "0";
		try {
			deviceId = telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			Log.w("Tools", "获取imei失败，可能是权限问题");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = "0";
		}
		sbDeviceId.append(deviceId);
		sbDeviceId.append("_");
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = "0";
		}
		sbDeviceId.append(deviceId);
		sbDeviceId.append("_");
		sbDeviceId.append("0");
		Log.e("Tools", "stat imei = " + sbDeviceId.toString());
		return sbDeviceId.toString();
	}

	/**
	 * 获取网络类型
	 * 
	 * @return wifi时返回网络类型名称，其他连接返回附加信息；无法获取时返回"network unknown"，未连接时返回"network unavailable"
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return "network unknown";
		}

		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "network unavailable";
		}

		// Wi-Fi returns the type name, while other connections return the extra info (for mobile
		// this is usually the APN name), which can be null.
		if (ConnectivityManager.TYPE_WIFI == info.getType()) {
			return info.getTypeName();
		} else {
			return info.getExtraInfo();
		}
	}

	public static boolean isNetworkConnected(Context context) {
		// Defaults to connected. False is returned only when the manager exists and reports no
		// connected active network; a missing manager or any exception counts as connected.
		boolean isConnected = true;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info == null || !info.isConnected()) {
					isConnected = false;
				}
			}
		} catch (Exception e) {
			isConnected = true;
		}
		return isConnected;
	}


	/**
	 * 获取安卓操作系统的版本
	 */
	public static String getAndroidVerion() {
		String osversion = Build.VERSION.RELEASE;
		StringBuilder versionBuilder = new StringBuilder();
		// No separator is added: release "9" gives "Android9", and an empty release gives
		// "Android1.0".
		versionBuilder.append("Android");
		if (TextUtils.isEmpty(osversion))
			osversion = "1.0";
		versionBuilder.append(osversion);
		return versionBuilder.toString();

	}

	/**
	 * 获取软件包名称
	 */
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}


	public static String getPhoneNumber(Context context) {
		return "-1";
	}


	public static String getDeviceUser(Context context) {
		return Build.USER;
	}

	/**
	 * 从androidManifest文件中获取渠道Id
	 */
	public static String getChannelId(Context context) {
		String channelId = "";

		String key = "yzsdk_channelid";
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info != null && info.metaData != null) {
				// The meta-data value may be stored as a number rather than text, so
				// String.valueOf turns any type into text; a missing key or failed lookup becomes
				// "0".
				Object o = info.metaData.get(key);
				if (o != null) {
					channelId = String.valueOf(o);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(channelId)) {
			channelId = "0";
		}
		return channelId;
	}

	/**
	 * 获取cpsId
	 */
	public static String getYZCpsId(Context context) {
		String cpsId = "";
		// Only the first line of the asset is used; a missing asset, empty file or empty first
		// line all give "0".
		try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("yz_cps")))) {
			cpsId = br.readLine();
			if (TextUtils.isEmpty(cpsId)) {
				cpsId = "0";
			}
		} catch (IOException e) {
			e.printStackTrace();
			cpsId = "0";
		}
		return cpsId;
	}


	/**
	 * 获取网络提供商
	 */
	public static String getNetOperator(Context context) {
		String operator = "other";
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			return operator;
		}
		String subscriberId = "0";
		try {
			subscriberId = telephonyManager.getSubscriberId();
		} catch (SecurityException e) {
			Log.w("Tools", "获取getSubscriberId失败，可能是权限问题");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty subscriber ID, for example without permission or SIM, leaves the
		// operator as "other", as does any prefix not matched below.
		if (TextUtils.isEmpty(subscriberId)) {
			return operator;
		}
		// IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
		if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002") || subscriberId.startsWith("46007")) {
			operator = "chinaMobile";
		} else if (subscriberId.startsWith("46001") || subscriberId.startsWith("46006")) {
			operator = "chinaUnicom";
		} else if (subscriberId.startsWith("46003") || subscriberId.startsWith("46005")) {
			operator = "chinaTelecom";
		} else if (subscriberId.startsWith("46020")) {
			operator = "chinaTietong";
		}
		return operator;
	}


	/**
	 * Each line of the asset is parsed as a separate XML document, and each start tag's text
	 * becomes a map entry keyed by the tag name. For example, "<osdk_conf_id>12</osdk_conf_id>"
	 * maps osdk_conf_id to "12". Reading stops at the first empty line, a later duplicate tag
	 * overwrites an earlier one, and a parse error keeps the entries collected so far.
	 */
	public static Map<String, String> readXML(Context context, String fileName) {
		Map<String, String> config = new HashMap<String, String>();
		try (InputStream inStream = context.getAssets().open(fileName)) {
			BufferedReader br = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
			String line = br.readLine();
			while (!TextUtils.isEmpty(line)) {
				ByteArrayInputStream lineStream = new ByteArrayInputStream(line.getBytes("UTF-8"));
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(lineStream, "UTF-8");
				int type = parser.getEventType();
				while (type != XmlPullParser.END_DOCUMENT) {
					switch (type) {
					case XmlPullParser.START_TAG:
						String key = parser.getName();
						String value = parser.nextText();
						config.put(key, value);
						break;
					default:
						break;
					}
					type = parser.next();
				}
				line = br.readLine();
			}
			br.close();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * 获取sdk 配置文件中的osdk id
	 */
	public static String getConfigId(Context context) {
		String fileName = "spsdk_config";
		Map<String, String> map = readXML(context, fileName);
		// Null when the asset is missing or has no osdk_conf_id tag.
		return map.get("osdk_conf_id");
	}

	/**
	 * 获取该设备默认语言
	 */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	
	/**
	 * 加密算法
	 * 
	 * @param params 请求参数
	 * @param key 签名密钥
	 * @return 签名，参数为空时返回空字符串
	 */
	public static String getSign(RequestParams params,String key) {

		// Each non-empty name becomes "&name=value". The strings are sorted as a whole, joined,
		// stripped of the leading '&', and the key is appended before MD5. For example, b=2, a=1
		// with key K hashes "a=1&b=2K". An empty or null list gives "".
		List<NameValuePair> list = params.getBodyParams();

		if (list != null && list.size() > 0) {
			List<String> pairs = new ArrayList<String>();

			for (int i = 0; i < list.size(); i++) {
				String name = list.get(i).getName();
				String value = list.get(i).getValue();
				if(!TextUtils.isEmpty(name)){
					String pair = "&" + name + "=" + value;
					pairs.add(pair);
				}
				
			}

			Collections.sort(pairs);
			StringBuffer sb = new StringBuffer();
			for (String pair : pairs) {
				sb.append(pair);
			}

			String text = sb.substring(1);

			text = text + key;

			return CryptUtils.getMD5(text);
		}

		return "";
	}

	/**
	 * 判断是否安装过此游戏
	 * 
	 * @return true 安装过，反之
	 */
	public static boolean isInstall(Context context) {
		// Reads the same "stats_install" flag that setInstalled writes; false until that write
		// succeeds.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("stats_install", false);
	}

	/**
	 * 安装完游戏后，设置已安装
	 * 
	 * @return true成功，反之失败
	 */
	public static boolean setInstalled(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns commit's result, so false means the flag was not stored.
		return sp.edit().putBoolean("stats_install", true).commit();
	}
	
	
	/**
	 * Returns the lowercase hex MD5 of the package's first signature: 16 digest bytes give 32
	 * characters. Returns null if the package isn't found, MD5 is unavailable, or the signature
	 * array is empty, because the loop body then never runs.
	 */
	public static String getApkSign(Context context,String packageName){
		 char hexDigits[]=
		    {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		    try {
		    PackageManager pm = context.getPackageManager();
		    PackageInfo packageInfo = pm.getPackageInfo(packageName,
		    PackageManager.GET_SIGNATURES);
		    Signature[] signs = packageInfo.signatures;
		    // 只取第一个签名的MD5
		    for (Signature sign : signs) {
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    md.update(sign.toByteArray());
		    byte[] datas = md.digest();
		    int l = datas.length;
		    //每个字节转换成字符需要两位，所以这里乘以2。
		    char[] out = new char[l<<1];
		    // 两个字符的中间处理
		    for(int i=0,j=0;i<l;i++){
		    // High nibble first, then low: byte 0xA5 gives 'a','5'. Masking with 0xF0 before the
		    // unsigned shift keeps a negative byte's sign extension out of the index.
		    out[j++] = hexDigits[(0xF0 & datas[i])>>>4];
		    out[j++] = hexDigits[0x0F & datas[i]];
		    }
		    return new String(out);
		    }
		    } catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		    } catch (NoSuchAlgorithmException e) {
		    e.printStackTrace();
		    }
		    return null;
	}
}
