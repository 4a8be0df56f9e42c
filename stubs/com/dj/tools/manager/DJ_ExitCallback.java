// Stand-in for the channel SDK's exit callback.
package com.dj.tools.manager;

public interface DJ_ExitCallback {
	void onChannelExit();
	void onGameExit();
}
