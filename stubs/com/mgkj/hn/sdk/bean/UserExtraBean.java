// Stand-in for the aggregator SDK's UserExtraBean: the role data the game reports.
package com.mgkj.hn.sdk.bean;

public class UserExtraBean {

	private int dataType;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private String roleVIP;
	private String serverID;
	private String serverName;
	private String others;
	private String mroleCTime;

	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public String getRoleVIP() { return roleVIP; }
	public void setRoleVIP(String roleVIP) { this.roleVIP = roleVIP; }
	public String getServerID() { return serverID; }
	public void setServerID(String serverID) { this.serverID = serverID; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getOthers() { return others; }
	public void setOthers(String others) { this.others = others; }
	public String getMroleCTime() { return mroleCTime; }
	public void setMroleCTime(String mroleCTime) { this.mroleCTime = mroleCTime; }
}
