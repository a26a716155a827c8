/*
 * Displays an error message taken from the "error" Intent extra, leaving off its first six
 * characters, with a back image that closes the screen.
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

public class JuanyanerrorActivity extends Activity {
	TextView fankui;//提示反馈的提示
	String cuowu;//提示的类型
	ImageView erorback;//返回键

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juanyanerror);
	
		Intent intent = getIntent();
		cuowu= intent.getStringExtra("error");
		
		erorback = (ImageView)findViewById(R.id.juanyan_imageView_backeror);
		fankui = (TextView)findViewById(R.id.textView_error);
		// Needs the extra present and at least six characters long, otherwise this throws; for
		// "abcdefXYZ" the text shown is "XYZ".
		fankui.setText(cuowu.subSequence(6, cuowu.length()));
		erorback.setOnClickListener(back);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.juanyanerror, menu);
		return true;
	}
	
	 /**
	  * A field initializer, so the listener already exists when onCreate registers it.
	  */
	 public  View.OnClickListener back = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		};

}
