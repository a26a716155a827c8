/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves.
 * Only the member the app calls. Push binding is not rebuilt: startWork just records the request.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	/** The API key of the last startWork call, null until one is made. */
	public static String startedWithKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		startedWithKey = apiKey;
	}
}
