/*
 * Checks the bridge through a BridgeExample.GameActivity. Each test calls bridge methods, then
 * compares the messages logged under the Unity tag, the kept role, the started web view, the
 * manifest values or the locale answers.
 */
package com.calrolin.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKBridgeActivityTest {
	/**
	 * Built per test instance, so each test gets its own activity and its own log.
	 */
	private final SDKBridgeActivity bridge = Robolectric.buildActivity(
			BridgeExample.GameActivity.class).create().get();

	// what reached Unity
	private static String unity() {
		// Each message ends with |, so one assertEquals checks both order and content.
		StringBuilder messages = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.append(item.msg).append('|');
		return messages.toString();
	}

	@Test
	public void callbacksReachUnity() {
		bridge.Init("");
		bridge.Logout("");
		bridge.Exit("");
		// true sends the word success and false sends quit.
		bridge.OnExitCallBack(true);
		bridge.OnExitCallBack(false);
		bridge.CommonCallBack("r");
		// Init, Logout and Exit send an empty message, which is why a space comes before each |.
		assertEquals("SdkBridge.OnInitCallBack |SdkBridge.OnLogoutCallBack |SdkBridge.OnExitCallBack |"
				+ "SdkBridge.OnExitCallBack success|SdkBridge.OnExitCallBack quit|"
				+ "SdkBridge.OnCommonCallBack r|", unity());
	}

	@Test
	public void loginSendsStateAndEncodedIds() {
		// GameActivity answers LoginSuccess, ordinal 0, with the user id "a b" form-encoded as
		// "a+b".
		bridge.Login("a b");
		// The null user id goes out as "", the & is encoded as %26, and LoginCancel is sent as its
		// ordinal, 2.
		bridge.OnLoginCallBack(LoginStat.LoginCancel, null, "x&y");
		assertEquals("SdkBridge.OnLoginCallBack {\"loginstate\":0,\"userId\":\"a+b\",\"session\":\"s1\"}|"
				+ "SdkBridge.OnLoginCallBack {\"loginstate\":2,\"userId\":\"\",\"session\":\"x%26y\"}|",
				unity());
	}

	@Test
	public void roleIsKept() {
		bridge.SetRoleData("7", "hero", "10", "1", "s1", "Server 1", "");
		assertEquals("10", bridge.mUserInfo.userLv);
		// UserLvUp overwrites the kept role, so userLv moves from 10 to 11.
		bridge.UserLvUp("7", "hero", "11", "1", "s1", "Server 1", "");
		assertEquals("11", bridge.mUserInfo.userLv);
	}

	@Test
	public void webViewOpensOnUrlAndTellsUnityWhenClosed() {
		// An empty url starts no activity.
		bridge.ShowWebView("", 0, 0, 0, 0);
		assertNull(shadowOf(bridge).getNextStartedActivity());
		// The fractional margin 1.9 arrives as 1 pixel, as the leftMargin check shows.
		bridge.ShowWebView("https://example.com", 1.9f, 2, 3, 4);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				shadowOf(bridge).getNextStartedActivity()).create().get();
		ViewGroup content = web.findViewById(android.R.id.content);
		// The WebView is the first child of the content frame.
		WebView view = (WebView) content.getChildAt(0);
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		assertEquals(1, margins.leftMargin);
		assertEquals("https://example.com", shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		web.onBackPressed();
		// Pressing back closes the page and makes the bridge send OnWebViewClosed with an empty
		// message.
		assertEquals("SdkBridge.OnWebViewClosed |", unity());
	}

	@Test
	public void valuesComeFromTheManifest() {
		assertEquals("http://127.0.0.1:8765", bridge.getMetaData("CRASH_SERVER"));
		// A key the manifest lacks reads as "0".
		assertEquals("0", bridge.getMetaData("none"));
		assertEquals("1.0", SDKBridgeActivity.GetVersionName());
		assertEquals(1, SDKBridgeActivity.GetVersionCode());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void languageComesFromTheLocale() {
		// The country comes from the fr-rFR qualifier set on this test.
		assertEquals("FR", bridge.LangaugeCountry());
		// Taiwan keeps its region as zh-TW, Singapore Chinese gives only zh, and US English gives
		// en.
		Locale.setDefault(Locale.TAIWAN);
		assertEquals("zh-TW", SDKBridgeActivity.GetLanguageEnv());
		Locale.setDefault(new Locale("zh", "SG"));
		assertEquals("zh", SDKBridgeActivity.GetLanguageEnv());
		Locale.setDefault(Locale.US);
		assertEquals("en", SDKBridgeActivity.GetLanguageEnv());
	}
}
