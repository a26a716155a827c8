/*
 * Displays the details of a coupon, read from four Intent extras, in four text views, and offers a
 * back image that closes the screen. The extras map by key, not by numeral order: huiyanone is the
 * coupon code, huiyantwo the validity, huiyanthere the member name and huiyanfour the member
 * level.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnetec.daren.R;

public class JuanyansucActivity extends Activity {
	ImageView sucback;//返回页面
	TextView shiyong;//立刻使用
	
	

	TextView youhuijuanma;//优惠券码
	TextView youhuiqixiao; //是否有效
	TextView youhuihuiyuan;//优惠用户
	TextView huiyuanjibie;//会员级别
	String juanma,qixiao,jibie,name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juanyansuc);
		
		Intent intent = getIntent();
		juanma =intent.getStringExtra("huiyanone");
		qixiao =intent.getStringExtra("huiyantwo");
		jibie =intent.getStringExtra("huiyanfour");
		// "huiyanthere" holds the member name, shown by youhuihuiyuan below.
		name =intent.getStringExtra("huiyanthere");
		
		sucback =(ImageView)findViewById(R.id.juanyan_imageView_back);
		shiyong =(TextView)findViewById(R.id.jaunyan_textView_shiyong);
		
		
		
		
		youhuijuanma = (TextView)findViewById(R.id.juanyan_textView_juanma);
		youhuiqixiao = (TextView)findViewById(R.id.jaunyan_textView_shifouyouxiao);
		youhuihuiyuan=(TextView)findViewById(R.id.jaunyan_textView_huiyuanname);
		huiyuanjibie=(TextView)findViewById(R.id.juanyan_textView_huiyuanjibie);
		
		
		// Each extra goes to its own view; name and level are placed here by variable, not in the
		// order they were read.
		youhuijuanma.setText(juanma);
		youhuiqixiao.setText(qixiao);
		youhuihuiyuan.setText(name);
		huiyuanjibie.setText(jibie);
		
		 sucback.setOnClickListener(back);	
		 shiyong.setOnClickListener(sy);			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.juanyansuc, menu);
		return true;
	}
	 /**
	  * Created as a field initializer, so it is ready before onCreate attaches it to sucback.
	  */
	 public  View.OnClickListener back = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		};

   
        
        
        
        
        public  View.OnClickListener sy = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		};
        
        
        
        
}
