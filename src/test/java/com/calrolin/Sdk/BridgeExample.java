/*
 * Drives a GameActivity through a game's usual calls under Robolectric: init, login, role data,
 * web view, crash check and exit. The log goes to standard output, so each message sent to Unity
 * is printed.
 */
package com.calrolin.Sdk;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// A game's calls in order, printing what reaches Unity
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {
	// a channel's code: its login answers at once
	public static class GameActivity extends SDKBridgeActivity {
		public void Login(String params) {
			// The params become the user id and s1 the session, so "a b" reaches Unity as "a+b".
			OnLoginCallBack(LoginStat.LoginSuccess, params, "s1");
		}

		public void Pay(float Price, String rechargeString, int productId,
				String productName, String accessToken, String openId) {
		}

		public void SetExtraData(String data) {
		}
	}

	@Test
	public void run() {
		// UnitySendMessage logs each message, so printing the log shows what reached Unity.
		ShadowLog.stream = System.out;
		GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();
		game.Init("");
		game.Login("a b");
		game.SetRoleData("7", "hero", "10", "1", "s1", "Server 1", "");
		game.ShowWebView("https://example.com", 0, 40, 0, 0);
		// The web view opens as a started activity, and this prints its intent.
		System.out.println(shadowOf(game).getNextStartedActivity());
		game.CheckCrash("key", "ch");
		game.Exit("");
	}
}
