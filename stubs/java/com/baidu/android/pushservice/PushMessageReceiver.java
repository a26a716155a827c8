/*
 * Stand-in for the Baidu push SDK's PushMessageReceiver, which no registry serves. A BroadcastReceiver
 * that hands what the PushManager stand-in broadcasts to the app's onBind and onMessage.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	/**
	 * Only bind and message broadcasts are passed on, and other actions are dropped. The SDK's
	 * receiver also reports unbinding, tags and notification events.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (PushManager.ACTION_BIND.equals(intent.getAction())) {
			onBind(context, intent.getIntExtra("errorCode", 0), intent.getStringExtra("appid"), intent.getStringExtra("userId"),
					intent.getStringExtra("channelId"), intent.getStringExtra("requestId"));
		} else if (PushManager.ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("customContentString"));
		}
	}
}
