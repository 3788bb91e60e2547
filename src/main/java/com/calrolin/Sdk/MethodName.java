/*
 * Names of the methods on Unity's SdkBridge object that receive each callback, one constant per
 * callback.
 */
package com.calrolin.Sdk;

// Unity 中 SdkBridge 对象接收回调的方法名
public class MethodName {
	public static final String onInitCallBack = "OnInitCallBack";
	public static final String onLoginCallBack = "OnLoginCallBack";
	public static final String onLogoutCallBack = "OnLogoutCallBack";
	public static final String onExitCallBack = "OnExitCallBack";
}
