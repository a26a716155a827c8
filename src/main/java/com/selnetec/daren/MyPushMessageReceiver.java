/*
 * Runs on the push service's callbacks and passes its results on only through the user_info
 * preferences and the static fields of Const, which other screens read.
 */
package com.selnetec.daren;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.example.yuan.Const;
import com.example.yuan.PreUtils;

/**
 * 百度云推送接收器：绑定成功后保存推送的ID（登录时上传），收到透传消息后加入消息列表并更新角标
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		System.out.println("绑定推送的errorCode=========>>>>>>>>" + errorCode);
		// A non-zero errorCode is only printed and nothing is saved, so the stored IDs stay those
		// of the last successful bind; commit writes them synchronously.
		if (errorCode == 0) {
			//绑定成功，保存绑定状态和推送ID
			PreUtils.bind(context);
			SharedPreferences userInfo = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
			userInfo.edit().putString("appid", appid).putString("userId", userId)
					.putString("channelId", channelId).putString("requestId", requestId).commit();
		}
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		System.out.println("收到透传消息=========>>>>>>>>" + message);
		//加入透传消息列表，未读条数加一
		Const.touxiaoxi.add(message);
		Const.shulian = Const.shulian + 1;
		//已有角标时显示新的条数
		if (Const.badge1 != null) {
			Const.badge1.setText(Const.shulian.toString());
			Const.badge1.show();
		}
	}
}
