package com.example.shouye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yuan.Const;
import com.selnetec.daren.R;

/**
 * Shows the text of one pushed message passed in through the Intent.
 */
public class TuisongxiaoxiActivity extends Activity {
	String xianshi;
	ImageView jiedaoxiao;
	TextView tuisong;
	String xiaoid;
	String xiaoxipanduan;
	public View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//返回
			Intent intent=new Intent();
			intent.setClass(TuisongxiaoxiActivity.this, XiaoxishouyeActivity.class);
			startActivity(intent);
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuisongxiaoxi);
		jiedaoxiao=(ImageView)findViewById(R.id.jiesuantiaoxiaoxi);
		tuisong=(TextView)findViewById(R.id.tuisong_textView_xiaoxi);
		Intent intent=getIntent();
		xianshi=intent.getStringExtra("Titlecontent");
		xiaoid=intent.getStringExtra("xiaoid");
		xiaoxipanduan=intent.getStringExtra("xiaoxipanduan");
		System.out.println("查看判断消息=======one>>>>>>>>"+xiaoxipanduan);
		System.out.println("查看判断消息ID=======two>>>>>>>>"+xiaoid);
		tuisong.setText(xianshi);
		jiedaoxiao.setOnClickListener(back);
		// The "xiaoxipanduan" extra must be present, or equals throws and onCreate fails. "false"
		// lowers the shared count that the account screen shows as a badge, once: not again when the
		// screen is recreated (e.g. on rotation).
		if(savedInstanceState==null && xiaoxipanduan.equals("false")){
			Const.shulian=Const.shulian-1;
		}
			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tuisongxiaoxi, menu);
		return true;
	}
	@Override
    public void onBackPressed() {
		//返回
		super.onBackPressed();
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		// Only the system back key sends pdchuan = 1. The on-screen back button opens the same
		// screen with no extras.
		bundle.putInt("pdchuan", 1);
		intent.putExtras(bundle);
		intent.setClass(TuisongxiaoxiActivity.this, XiaoxishouyeActivity.class);
		startActivity(intent);
		finish();
	}

}
