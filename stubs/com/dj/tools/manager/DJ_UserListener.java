// Stand-in for the channel SDK's account listener.
package com.dj.tools.manager;

public interface DJ_UserListener {
	void onSwitchUser(DJ_User user, int code);
	void onLogout(int code, Object paramObject);
}
