// Stand-in for the channel SDK's payment callback: 0 paid, 2 not paid.
package com.dj.tools.manager;

public interface DJ_PayCallBack {
	void onPayCallback(int ret, String msg);
}
