// Stand-in for the aggregator SDK's ActivityCallbackAdapter: empty lifecycle methods for the adapter
// to override.
package com.mgkj.hn.sdk.facilitators;

import android.content.Intent;
import android.os.Bundle;

public class ActivityCallbackAdapter {
	public void onCreate() {}
	public void onStart() {}
	public void onRestart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onSaveInstanceState(Bundle outState) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
