/*
 * Application adapter that registers DJ_Application through AppConfig, so the channel's
 * application hooks run alongside the host's. The other overrides log progress and delegate to the
 * superclass.
 */
package com.cysalio.fuses.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.dj.game.handle.DJ_Application;
import com.mgkj.hn.sdk.application.hookapp.AppConfig;
import com.mgkj.hn.sdk.facilitators.ApplicationAdapter;

public class HNMGZZZApplication extends ApplicationAdapter {
	  
	@Override
    public void addApplications(AppConfig appConfig) {
		   Log.i("test", "addApplications application的出现1");
           try {
        	   // A failure to register is only printed, and the application starts without it.
        	   appConfig.add(new DJ_Application());
   		   } catch (Exception e) {
   			e.printStackTrace();
   		}
        Log.i("test", "addApplications application的出现2");
    }

    @Override
    public void onAppCreate() {
    	 Log.i("test", "onAppCreate() 3");
        super.onAppCreate();
        Log.i("test", "onAppCreate() 4");
    }

    @Override
    public void onAppAttachBaseContext(Context base) {
    	  Log.i("test", "onAppAttachBaseContext() 1");
        super.onAppAttachBaseContext(base);
		
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        super.onAppConfigurationChanged(newConfig);
    }
}
