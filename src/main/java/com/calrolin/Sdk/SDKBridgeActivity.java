/*
 * Connects the Unity game to a channel SDK. Public methods take requests, subclasses supply Login,
 * Pay and SetExtraData, and each result goes back later through SendMessage to the Unity object
 * "SdkBridge". Init, Logout and Exit by default reply at once with an empty message, so a subclass
 * that needs real SDK work overrides them and calls the matching On...CallBack when done. Role
 * data calls replace mUserInfo whole. The static helpers read package state through
 * UnityPlayer.currentActivity, which must already be set.
 */
package com.calrolin.Sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.util.Log;

import com.testin.agent.TestinAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "DefaultLocale" })
public abstract class SDKBridgeActivity extends UnityPlayerNativeActivity {
	static String Tag = "SdkBridge";
	// Starts as UserInfo() so readers see a non-null value before any role data arrives.
	public UserInfo mUserInfo = new UserInfo();

	/**
	 * @param key
	 *            获取meta-data 里的key对应的值
	 * */
	public String getMetaData(String key) {
		String value = null;
		try {
			ApplicationInfo appInfo = UnityPlayer.currentActivity
					.getPackageManager().getApplicationInfo(
							UnityPlayer.currentActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data; the resulting exception is
			// caught, so the caller gets null, while a missing key gives "0".
			Object obj = appInfo.metaData.get(key);
			if (obj != null)
				value = obj.toString();
			else
				value = "0";
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 是否使用obb扩展
	 * */
	public boolean IsUseObb() {
		return true;
	}

	/**
	 * 初始化数据
	 * */
	public void Init(String params) {
		OnInitCallBack("");
	}

	/**
	 * 注销
	 * */
	public void Logout(final String params) {
		OnLogoutCallBack("");
	}

	/**
	 * 退出游戏
	 * */
	public void Exit(final String params) {
		// Replies with an empty message, which differs from the "success" and "quit" that
		// OnExitCallBack sends.
		SDKBridgeActivity.SendMessage(MethodName.onExitCallBack, "");
	}

	/**
	 * 登录
	 */
	public abstract void Login(final String params);

	/**
	 * 设置登陆后游戏中角色信息
	 * */
	public void SetRoleData(String userId, String userNickName, String userLv,
			String vipLv, String serverId, String serverName, String extData) {
		// A new UserInfo is built on every call, and UserLvUp does the same, so either call fully
		// overwrites earlier role data.
		this.mUserInfo = new UserInfo(userId, userNickName, userLv, vipLv,
				serverId, serverName, extData);
	}

	/**
	 * 创建角色
	 * */
	public void CreateRole(String userid, String nickName, String lv,
			String serverId, String serverName, String extraData) {

	}

	/**
	 * 角色升级
	 * */
	public void UserLvUp(String userId, String userNickName, String userLv,
			String vipLv, String serverId, String serverName, String extData) {
		this.mUserInfo = new UserInfo(userId, userNickName, userLv, vipLv,
				serverId, serverName, extData);
	}

	/**
	 * 显示用户中心
	 * */
	public void ShowUserCenter(String tx) {

	}

	/**
	 * 隐藏用户中心
	 * */
	public void HideUserCenter(String tx) {

	}

	public abstract void Pay(float Price, String rechargeString, int productId,
			String productName, String accessToken, String openId);

	/**
	 * 设置额外数据信息
	 * */
	public abstract void SetExtraData(String data);

	/**
	 * @param isSdkExit
	 *            ture-为渠道sdk退出成功 false-取消退出游戏
	 * */
	public void OnExitCallBack(boolean isSdkExit) {
		SDKBridgeActivity.SendMessage(MethodName.onExitCallBack,
				isSdkExit ? "success" : "quit");
	}

	// 注销
	public void OnLogoutCallBack(String info) {
		SDKBridgeActivity.SendMessage(MethodName.onLogoutCallBack, info);
	}

	/**
	 * 登陆返回
	 */
	public void OnLoginCallBack(LoginStat loginStat, String userid,
			String session) {
		String result = "";
		try {
			JSONObject obj = new JSONObject();
			// The ordinal is sent, so reordering the LoginStat constants changes the numbers Unity
			// receives.
			obj.put("loginstate", loginStat.ordinal());
			// Null becomes an empty string; otherwise the value is form-encoded, e.g. "a b&c"
			// becomes "a+b%26c".
			obj.put("userId", userid == null ? "" : URLEncoder.encode(userid,
					"utf-8"));
			obj.put("session", session == null ? "" : URLEncoder.encode(session,
					"utf-8"));
			result = obj.toString();
		} catch (Exception e) {
			Log.e(Tag, e.toString());
		}
		// Sent even when building the JSON failed, in which case the message is empty.
		SDKBridgeActivity.SendMessage(MethodName.onLoginCallBack, result);
	}

	/**
	 * 调用unity统一接口
	 * */
	public void CommonCallBack(String result) {
		SDKBridgeActivity.SendMessage("OnCommonCallBack", result);
	}

	// 初始化返回
	public void OnInitCallBack(String status) {
		SDKBridgeActivity.SendMessage(MethodName.onInitCallBack, status);
	}

	public static void SendMessage(String functionName, String message) {
		// The target object name is a literal separate from Tag, so renaming Tag does not change
		// where messages go.
		UnityPlayer.UnitySendMessage("SdkBridge", functionName, message);
	}

	// 显示一个webview
	public void ShowWebView(String url, float x, float y, float z, float w) {
		// A null url throws here; an empty one does nothing.
		if (!url.isEmpty()) {
			Intent intent = new Intent(UnityPlayer.currentActivity,
					WebViewActivity.class);
			Bundle b = new Bundle();
			b.putString("url", url);
			// The casts truncate toward zero, e.g. 12.9 becomes 12 and -0.7 becomes 0.
			b.putInt("x", (int) x);
			b.putInt("y", (int) y);
			b.putInt("z", (int) z);
			b.putInt("w", (int) w);
			intent.putExtras(b);
			UnityPlayer.currentActivity.startActivity(intent);
		}
	}

	// 关闭webview
	public void CloseWebView() {
		Log.i(Tag, "关闭webview");
		// Only logs and notifies Unity; nothing here closes the web view activity.
		SDKBridgeActivity.SendMessage("OnWebViewClosed", "");
	}

	/**
	 * 获取游戏的版本号
	 */
	public static String GetVersionName() {
		Context context = UnityPlayer.currentActivity;
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		String version = "";
		try {
			pi = pm.getPackageInfo(UnityPlayer.currentActivity.getPackageName(),
					0);
			version = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Stays the empty string when the package lookup fails.
		return version;
	}

	// 获取当前游戏的版本号
	public static int GetVersionCode() {
		PackageManager manager;
		PackageInfo info = null;
		manager = UnityPlayer.currentActivity.getPackageManager();
		try {
			info = manager.getPackageInfo(UnityPlayer.currentActivity
					.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info == null ? 0 : info.versionCode;
	}

	// 崩溃检测
	public void CheckCrash(final String appkey, final String channelId) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Posted with runOnUiThread so initialization happens on the UI thread whatever
				// thread calls CheckCrash.
				TestinAgent.init(SDKBridgeActivity.this, appkey, channelId);
			}
		});
	}
	// 获取国家
	public String LangaugeCountry() {
		// Reads the locale of the resources' configuration, whereas GetLanguageEnv reads
		// Locale.getDefault().
		return getResources().getConfiguration().locale.getCountry();
	}
	public static String GetLanguageEnv() {
		Locale locale = null;
		String lang = null;
		String country = null;
		String langEnv = null;
		locale = Locale.getDefault();
		lang = locale.getLanguage();
		// Lower-cased so a country such as "CN" matches "cn" below.
		country = locale.getCountry().toLowerCase();

		// Only Chinese and Portuguese get a region suffix: zh_TW gives "zh-TW" and pt_BR gives
		// "pt-BR", while zh_SG gives "zh" and en_US gives "en".
		if ("zh".equals(lang))// 中文
		{
			if ("cn".equals(country)) {
				langEnv = "zh-CN";
			} else if ("tw".equals(country)) {
				langEnv = "zh-TW";
			} else if ("hk".equals(country)) {
				langEnv = "zh-HK";
			} else {
				langEnv = lang;
			}
		} else if ("pt".equals(lang))// 葡萄牙、巴西
		{
			if ("br".equals(country)) {
				langEnv = "pt-BR";
			} else if ("pt".equals(country)) {
				langEnv = "pt-PT";
			} else {
				langEnv = lang;
			}
		} else {
			langEnv = lang;
		}
		return langEnv;
	}
}
