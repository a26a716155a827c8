/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves; the
 * push service itself is not rebuilt. startWork binds this app at once: it broadcasts to the app's
 * PushMessageReceiver (onBind) an app id made from the API key and new user, channel and request ids.
 * standInSendMessage is the stand-in's own call, not the SDK's: runs and tests make it to deliver a
 * pass-through message to the app (onMessage), as the push service would.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

public class PushManager {

	static final String ACTION_BIND = "com.baidu.android.pushservice.action.RECEIVE";
	static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

	private static final Random RANDOM = new Random();

	/**
	 * loginType is ignored, and the bind always reports errorCode 0. The appid is the API key's
	 * hash with the sign bit masked off, so one key always gives the same non-negative id. The
	 * user, channel and request ids are new on every call.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		context.sendBroadcast(new Intent(ACTION_BIND).setPackage(context.getPackageName())
				.putExtra("errorCode", 0)
				.putExtra("appid", String.valueOf(apiKey.hashCode() & 0x7fffffff))
				.putExtra("userId", Long.toUnsignedString(RANDOM.nextLong()))
				.putExtra("channelId", Long.toUnsignedString(RANDOM.nextLong()))
				.putExtra("requestId", Long.toUnsignedString(RANDOM.nextLong())));
	}

	/** The push service sends the app a pass-through message, with no custom content. */
	public static void standInSendMessage(Context context, String message) {
		context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName())
				.putExtra("message", message)
				.putExtra("customContentString", ""));
	}
}
