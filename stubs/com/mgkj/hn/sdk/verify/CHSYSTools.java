// Stand-in for the aggregator SDK's CHSYSTools: asks the system whether a network is connected.
package com.mgkj.hn.sdk.verify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CHSYSTools {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
