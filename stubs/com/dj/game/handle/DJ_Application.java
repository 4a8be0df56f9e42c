// Stand-in for the channel SDK's DJ_Application: tells DJ_GameProxy that the channel's application
// has started, which its appInit needs.
package com.dj.game.handle;

import android.app.Application;

import com.dj.tools.manager.DJ_GameProxy;

public class DJ_Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		DJ_GameProxy.getInstance().onApplicationCreate();
	}
}
