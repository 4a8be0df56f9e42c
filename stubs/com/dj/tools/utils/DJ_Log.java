// Stand-in for the channel SDK's DJ_Log: logs only while isDebug is on.
package com.dj.tools.utils;

import android.util.Log;

public class DJ_Log {

	public static boolean isDebug = false;

	public static void d(String msg) { if (isDebug) Log.d("DJ_Log", msg); }
}
