/*
 * Counts launches in the "COUNT" preferences, then always forwards to MainActivity and finishes
 * itself. Only on the first launch does it start push-service binding first, and only when
 * PreUtils reports no binding yet.
 */
package com.selnetec.daren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.example.yuan.PreUtils;

public class FirstActivity extends Activity {
    
	private SharedPreferences sp;
    private int count1;
	String userId,channelId,requestId,appid;
	String responseString;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		//判断是否是第一次启动
		sp = getSharedPreferences("COUNT", MODE_WORLD_READABLE);
		count1 = sp.getInt("COUNT", 0);
		SharedPreferences.Editor editor = sp.edit();
		 // The incremented count is committed before the check. The first launch stores 1 and
		 // takes the binding branch; the second stores 2 and skips it.
		 ++count1;
		editor.putInt("COUNT",count1);
		editor.commit();
		if (count1 > 1) {
			Intent intent = new Intent();
			intent.setClass(FirstActivity.this, MainActivity.class);
			startActivity(intent);
			FirstActivity.this.finish();
		}else{
			autoBindBaiduYunTuiSong();
			startActivity(new Intent(FirstActivity.this, MainActivity.class));
			FirstActivity.this.finish();
		}
		


    }
    
    /**
	 * 自动绑定百度云推送功能
	 */
	private void autoBindBaiduYunTuiSong() {
			
		boolean booleanbind = PreUtils.isBind(getApplicationContext());
		if (!booleanbind) {
			PushManager.startWork(getApplicationContext(),
					0,
					"YOUR_BAIDU_PUSH_API_KEY");
			System.out.println("==============账号已绑定==============");
		}else{
			System.out.println("==============你的账号已绑定==============");
		}
		
	}

}
