// Stand-in for the aggregator SDK's ApplicationAdapter: the host application's hook, which passes
// the app's start and configuration changes to the applications the channel adapter adds.
package com.mgkj.hn.sdk.facilitators;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.mgkj.hn.sdk.application.hookapp.AppConfig;

public abstract class ApplicationAdapter {

	private final AppConfig appConfig = new AppConfig();

	public abstract void addApplications(AppConfig appConfig);

	public void onAppAttachBaseContext(Context base) {
		addApplications(appConfig);
	}

	public void onAppCreate() {
		for (Application application : appConfig.getApplications()) {
			application.onCreate();
		}
	}

	public void onAppConfigurationChanged(Configuration newConfig) {
		for (Application application : appConfig.getApplications()) {
			application.onConfigurationChanged(newConfig);
		}
	}
}
