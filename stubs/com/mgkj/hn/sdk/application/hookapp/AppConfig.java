// Stand-in for the aggregator SDK's AppConfig: the applications added by the channel adapter, in order.
package com.mgkj.hn.sdk.application.hookapp;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

	private final List<Application> applications = new ArrayList<Application>();

	public void add(Application application) { applications.add(application); }

	public List<Application> getApplications() { return applications; }
}
