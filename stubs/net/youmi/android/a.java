/*
 * Does nothing; ignores every argument.
 */
package net.youmi.android;

import android.content.Context;

/**
 * Stand-in for the ad SDK's start call, which can't be had here. It starts no ad service.
 */
public class a {
	public static void a(Context context, String appId, String appSecret, int interval, boolean test) {
	}
}
