/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves.
 * Only the member the app calls; nothing is shared to any platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Does nothing here, while ShareSDK's initSDK sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}
}
