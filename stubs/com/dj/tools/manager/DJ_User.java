// Stand-in for the channel SDK's DJ_User: a signed-in player.
package com.dj.tools.manager;

public class DJ_User {

	private final String userId;
	private final String token;
	private final String channelUserName;
	private final String checkTokenUrl;

	DJ_User(String userId, String token, String channelUserName, String checkTokenUrl) {
		this.userId = userId;
		this.token = token;
		this.channelUserName = channelUserName;
		this.checkTokenUrl = checkTokenUrl;
	}

	public String getUserId() { return userId; }
	public String getToken() { return token; }
	public String getChannelUserId() { return userId; }
	public String getChannelUserName() { return channelUserName; }
	public String getChannelToken() { return token; }
	public String getCheckTokenUrl() { return checkTokenUrl; }
}
