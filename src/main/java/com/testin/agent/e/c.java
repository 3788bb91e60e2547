package com.testin.agent.e;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.a.h;

// The network and the crash server.
public class c {
	public static boolean a(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Any connected network counts; no active network gives false.
		return info != null && info.isConnected();
	}

	// the crash server's URL for path, from the manifest's meta-data CRASH_SERVER
	public static String a(String path) throws PackageManager.NameNotFoundException {
		// With no meta-data at all this throws NullPointerException; a missing key gives "null"
		// followed by path.
		return h.b.getPackageManager().getApplicationInfo(h.b.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("CRASH_SERVER") + path;
	}
}
