/*
 * Holds a game role's details as public strings, set field by field or all at once through the
 * seven-argument constructor.
 */
package com.calrolin.Sdk;

// 游戏中角色信息
public class UserInfo {
	public String userId;
	public String userNickName;
	public String userLv;
	public String vipLv;
	public String serverId;
	public String serverName;
	public String extData;

	/**
	 * Leaves every field null until the caller sets it.
	 */
	public UserInfo() {
	}

	public UserInfo(String userId, String userNickName, String userLv,
			String vipLv, String serverId, String serverName, String extData) {
		this.userId = userId;
		this.userNickName = userNickName;
		this.userLv = userLv;
		this.vipLv = vipLv;
		this.serverId = serverId;
		this.serverName = serverName;
		this.extData = extData;
	}
}
