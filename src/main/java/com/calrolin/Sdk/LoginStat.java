package com.calrolin.Sdk;

// 登录结果, 以序号发给 Unity
public enum LoginStat {
	/**
	 * Unity gets the ordinal, so reordering or inserting values changes what it reads.
	 */
	LoginSuccess, LoginFail, LoginCancel
}
