/*
 * Opens from an intent whose extras carry the url and the four margins, lays one
 * JavaScript-enabled WebView over the screen, and on back finishes and asks the current Unity
 * activity to close the web view.
 */
package com.calrolin.Sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

// 显示 url 的 webview, x y z w 为左 上 右 下的边距(像素)
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// A margin key that is absent reads as 0, so that side gets no margin.
		params.setMargins(b.getInt("x"), b.getInt("y"), b.getInt("z"),
				b.getInt("w"));
		setContentView(webView, params);
		webView.loadUrl(b.getString("url"));
	}

	// 返回键关闭webview
	@Override
	public void onBackPressed() {
		// super finishes the activity first, and the cast requires the current Unity activity to
		// be an SDKBridgeActivity.
		super.onBackPressed();
		((SDKBridgeActivity) UnityPlayer.currentActivity).CloseWebView();
	}
}
