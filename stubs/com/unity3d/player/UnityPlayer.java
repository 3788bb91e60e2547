// Stand-in for the Unity engine's player: it only keeps the current activity and logs what the
// bridge sends to Unity's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		// This only logs; Unity itself calls the named method on the named object.
		Log.i("Unity", object + "." + method + " " + message);
	}
}
