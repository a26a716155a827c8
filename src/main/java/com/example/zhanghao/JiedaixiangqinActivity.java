/*
 * Shows one customer's reception record and lets the user submit a new status for it. In onCreate,
 * initew reads the user id from shared preferences and the customer id arrives as the "ID" intent
 * extra; jiedaixiangqin then posts both ids to MyReceptionViewGet on a background thread. The
 * Handler hand parses the reply on the main thread and fills three things: the detail texts, a
 * seven-step row of progress markers with dates, and the status spinner (from
 * CanChangeCustomStatus). Picking a spinner entry stores its ID in xuanzeid. The submit button
 * posts xuanzeid with the remark to MyReceptionViewSave, and handtwo shows the result as a toast,
 * closing the screen on code "200".
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.xialatab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that onCreate can register this one object for the back image, the
 * call image and the submit button; onClick tells them apart by view id.
 */
public class JiedaixiangqinActivity extends Activity implements View.OnClickListener{
	ImageView backjie;
	
	ImageView imageone;
	ImageView imageonebian;
	ImageView imagetwo;
	ImageView imagetwobian;
	
	ImageView imagethere;
	ImageView imagetherebian;
	
	ImageView imagefour;
	ImageView imagefourbian;
	
	ImageView imagefive;
	ImageView imagefivebian;
	
	ImageView imagesix;
	ImageView imagesixbian;
	
	Spinner spin = null;
	
	TextView selectxuanze;
	
	ImageView imageseven;
	
	TextView title;
	TextView username;
	TextView sex;
	TextView zhuangtai;
	TextView phone;
	TextView tuiren;
	
	
	
	TextView tuiphone;
	TextView baohutime;
	TextView yixiang;
	EditText beizhu;
	
	Button xiangqintijiao;
	
	TextView timeone;
	TextView timetwo;
	TextView timethere;
	TextView timefour;
	TextView timefive;
	TextView timesix;
	TextView timeseven;
	
	/**
	 * Set only in initew, which runs before either request thread starts, and sent as the UID
	 * parameter by both requests.
	 */
	String uid;
	String level;
	String Ugroup;
	/**
	 * Holds no elements, so the copy loop in onCreate adds nothing and the spinner has no entries
	 * until hand adds them.
	 */
	private static final String[] countries = new String[] {};
	private List<String> allCountries;
	/**
	 * Holds the status names shown in the spinner. Entry i here and entry i in duitangs come from
	 * the same array element, because hand appends to both in the same order.
	 */
	private ArrayAdapter<String> arrayAdapter;
	
	ImageView callphone;
	/**
	 * Customer id sent as CID by both requests; getStringExtra returns null when the intent
	 * carries no "ID" extra.
	 */
	String cid;
	TextView et;
	
	/**
	 * Phone number dialled by the call image; it is assigned only in hand, from CustomPhone.
	 */
	String dianhua;
	/**
	 * Status ID sent as ChangeCustomStatus on submit; it is assigned only in the spinner's
	 * onItemSelected.
	 */
	String xuanzeid;
	
	/**
	 * Last server reply wrapped as JSON text; hand and handtwo both overwrite it.
	 */
	String houtaizhi;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		cid = this.getIntent().getStringExtra("ID");
		System.out.println("擦看cid的值====>>>>>>>>>>>>>"+cid);
		
		// The returned flag is not used here; the call only matters for the toast it shows when
		// there is no active network.
		NetWorkStatus();
		
		// Must run before jiedaixiangqin, because the request thread reads uid when it builds its
		// parameters.
		initew();
		// The request starts before the views are looked up. This still works because hand was
		// created on the main thread and is bound to its looper, so its message cannot be handled
		// until onCreate has returned and every findViewById below has been assigned.
		jiedaixiangqin();
		
		setContentView(R.layout.activity_jiedaixiangqin);
		
		backjie = (ImageView) findViewById(R.id.jie_imageView_back);
		
		
		spin = (Spinner) findViewById(R.id.spinner_tab_xiangqin);
		
		username = (TextView) findViewById(R.id.jiedaiwei_textView_username);
		sex = (TextView) findViewById(R.id.jiedaiwei_textView_xingbie);
		zhuangtai = (TextView) findViewById(R.id.jiedaiwei_textView_zhuangtai);
		phone = (TextView) findViewById(R.id.jiedaiwei_textView_shouji);
		tuiren = (TextView) findViewById(R.id.jiedaiwei_textView_tuijianren);
		tuiphone = (TextView) findViewById(R.id.jiedaiwei_textView_tuijianrenphone);
		baohutime = (TextView) findViewById(R.id.jiedaiwei_textView_bahuriqi);
		yixiang = (TextView) findViewById(R.id.jiedaiwei_textView_yixiang);
		xiangqintijiao = (Button) findViewById(R.id.jiedaiwei_button_xiangqingtijiao);
		beizhu = (EditText) findViewById(R.id.jiedaiwei_textView_beizhu);
		
		timeone = (TextView) findViewById(R.id.jiedaiwei_textView_tuijian_time);
		timetwo= (TextView) findViewById(R.id.jiedaiwei_textView_daofang_time);
		timethere= (TextView) findViewById(R.id.jiedaiwei_textView_renchou_time);
		timefour= (TextView) findViewById(R.id.jiedaiwei_textView_rengou_time);
		timefive= (TextView) findViewById(R.id.jiedaiwei_textView_qianyue_time);
		timesix= (TextView) findViewById(R.id.jiedaiwei_textView_huikuan_time);
		timeseven= (TextView) findViewById(R.id.jiedaiwei_textView_jieyong_time);
		
		
		imageone = (ImageView) findViewById(R.id.jiedaiwei_imageView_tuijian);//推荐图片
		imageonebian = (ImageView) findViewById(R.id.jiedaiwei_imageView_tuijian_xian);
		
		imagetwo = (ImageView) findViewById(R.id.jiedaiwei_imageView_daofang);//到访
		imagetwobian = (ImageView) findViewById(R.id.jiedaiwei_imageView_daofang_xian);
		
		imagethere = (ImageView) findViewById(R.id.jiedaiwei_imageView_renchou);//认筹
		imagetherebian = (ImageView) findViewById(R.id.jiedaiwei_imageView_renchou_xian);
		
		imagefour = (ImageView) findViewById(R.id.jiedaiwei_imageView_rengou);//认购
		imagefourbian = (ImageView) findViewById(R.id.jiedaiwei_imageView_rengou_xian);
		
		imagefive = (ImageView) findViewById(R.id.jiedaiwei_imageView_qianyue);//签约
		imagefivebian = (ImageView) findViewById(R.id.jiedaiwei_imageView_qianyue_xian);
	
		imagesix = (ImageView) findViewById(R.id.jiedaiwei_imageView_huikuan);//回款
		imagesixbian = (ImageView) findViewById(R.id.jiedaiwei_imageView_huikuan_xian);
		
		imageseven = (ImageView) findViewById(R.id.jiedaiwei_imageView_jieyong);//结佣
		
		callphone = (ImageView) findViewById(R.id.jiedaiwei_imageView_callphone);
		
		// Only these three views get click handling; onClick ignores any other id.
		backjie.setOnClickListener(this);
		xiangqintijiao.setOnClickListener(this);
		callphone.setOnClickListener(this);
		
		//状态选择下拉框
		allCountries = new ArrayList<String>();
		for (int i = 0; i < countries.length; i++)
			allCountries.add(countries[i]);
		// The adapter is built without a backing list, so it starts empty; hand appends each
		// status name to it.
		arrayAdapter = new ArrayAdapter<String>(JiedaixiangqinActivity.this,
				android.R.layout.simple_spinner_item);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(arrayAdapter);
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				 // Spinner position i maps to duitangs index i, because the adapter and duitangs
				 // are filled in step.
				 final xialatab bean = getItem(position);
				  // The cast holds because android.R.layout.simple_spinner_item is a single
				  // TextView.
				  selectxuanze = (TextView) view;  
				  System.out.println("选择的值---------------->"+selectxuanze.getText().toString());
				  
				  
				  // Only when the shown text equals the bean's name is its ID taken. If hand
				  // stored "" for a null Name, the comparison fails and xuanzeid keeps its
				  // previous value.
				  if(selectxuanze.getText().toString().equals(bean.getName())){
					  System.out.println("对应的id---------------->"+bean.getID());
					  xuanzeid =bean.getID();
				  }
					 
				
			}

			private xialatab getItem(int position) {
				  return duitangs.get(position);  
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
	}

	/**
	 * Status options parsed by hand, kept parallel to arrayAdapter so that a spinner position can
	 * be turned back into an ID.
	 */
	ArrayList<xialatab> duitangs = new ArrayList<xialatab>();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jiedaixiangqin, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.jie_imageView_back:
			finish();
			break;
			
		case R.id.jiedaiwei_imageView_callphone:
			// ACTION_CALL places the call directly rather than opening the dialer, so the app
			// needs the CALL_PHONE permission. The number is whatever hand last stored in dianhua.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + dianhua));
			startActivity(phoneIntent);
			break;
			
		case R.id.jiedaiwei_button_xiangqingtijiao:
			jiedaixiangqintijiao();
			break;
		default:
			break;
		}
	}
	//进度提交
	private void jiedaixiangqintijiao() {
		// The network call runs off the main thread; the reply reaches the UI only through
		// handtwo.
		new Thread() {
			public void run() {
				try {

					Map<String, String> params = new HashMap<String, String>();
					params.put("UID", uid);
					params.put("CID", cid);// 客户id
					// Whichever status the user last picked in the spinner.
					params.put("ChangeCustomStatus",xuanzeid);
					params.put("CustomProcessRemark",beizhu.getText().toString()); // 倒数第二个为备注信息
					params.put("token", "YOUR_API_TOKEN");
					
					System.out.println("=============提交的数据=============");
					System.out.println("提交的uid的值==================>"+uid);
					System.out.println("提交的cid的值==================>"+cid);
					System.out.println("提交的xuanzeid的值==================>"+xuanzeid);
					System.out.println("提交的备注的值==================>"+beizhu.getText().toString());
					
					// The raw reply string travels to handtwo in Message.obj, so its handling
					// happens on the main thread.
					String reString = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=MyReceptionViewSave", params);  //接待提交接口
					Message mage = new Message();
					mage.obj = reString;
					handtwo.sendMessage(mage);

				} catch (Exception e) {
					
				}
			};
		}.start();	
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	
		finish();
		
	}
	
	/**
	 * Handles the submit reply. It wraps and reparses the reply the same way hand does, then reads
	 * code and message. Any exception during parsing leaves the screen open with no toast.
	 */
	Handler handtwo = new Handler() {
		public void handleMessage(android.os.Message mage) {
			// Wraps the reply under a "lists" key before parsing. The reply must therefore be the
			// text of a JSON object, or the parse fails.
			houtaizhi = "{lists:" + mage.obj.toString() + "}";
			System.out.println("获取的值=====================>" + houtaizhi);
			try{
			if (houtaizhi != null) {

				JSONObject myJsonObject = new JSONObject(houtaizhi);
				// getString on a nested object returns its JSON text, which the next line parses
				// again into the reply object itself.
				String jiexilsit = myJsonObject.getString("lists");
				if (jiexilsit != null) {
					JSONObject newinfojectwo = new JSONObject(jiexilsit);
					String code = newinfojectwo.getString("code");
					String masge=newinfojectwo.getString("message");
					
					System.out.println("查看是否成功---------------->"+code);
					if(code.equals("200")){
						Toast.makeText(JiedaixiangqinActivity.this, "进度提交成功",Toast.LENGTH_SHORT).show();	
						// Closing this screen returns to the one that started it.
						finish();
					}else{
						// This drops the first six characters of the message before showing it. A
						// 10-character message shows its last 4. A message of six characters or
						// fewer is shown as it is.
						String couwu =masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
						Toast.makeText(JiedaixiangqinActivity.this, couwu,Toast.LENGTH_SHORT).show();	
					}
				}

			}
			}catch (Exception e) {}
		};
	};

	/**
	 * Handles the detail reply. It fills the text fields, then the progress row, then the spinner
	 * options. A JSONException stops processing partway, so fields set before the failure keep
	 * their new values.
	 */
	Handler hand = new Handler() {
		public void handleMessage(android.os.Message mage) {

			// Same wrapping as in handtwo, so the reply must be the text of a JSON object.
			houtaizhi = "{lists:" + mage.obj.toString() + "}";
			System.out.println("获取后台的值\ufffd\u05b5=====================>" + houtaizhi);

			try {
				if (houtaizhi != null) {

					JSONObject myJsonObject = new JSONObject(houtaizhi);
					String jiexilsit = myJsonObject.getString("lists");
					if (jiexilsit != null) {
						JSONObject newinfojectwo = new JSONObject(jiexilsit);
						String code = newinfojectwo.getString("code");
						System.out.println("查看是否成功--------------->" + code);

						// All display values come from the nested data object, not from the top
						// level of the reply.
						String jiexiadata = newinfojectwo.getString("data");

						if (jiexiadata != null) {
							JSONObject newjsonobjecttwo = new JSONObject(
									jiexiadata);
							
							// Keeps the number for the call image in addition to showing it.
							dianhua = newjsonobjecttwo.getString("CustomPhone");

							username.setText(newjsonobjecttwo
									.getString("CustomName"));
							phone.setText(newjsonobjecttwo
									.getString("CustomPhone"));
							
							sex.setText(newjsonobjecttwo
									.getString("CustomSex"));
							
							zhuangtai.setText(newjsonobjecttwo.getString("CustomStatus"));
							
							tuiren
									.setText(newjsonobjecttwo
											.getString("RefereeName"));
							tuiphone.setText(newjsonobjecttwo
									.getString("RefereePhone"));
							// The protection period is shown as a range, for example CreateTime
							// "2" and ProtectEndDate "5" give the text "2至5".
							baohutime.setText(newjsonobjecttwo
									.getString("CreateTime")
									+ "至"
									+ newjsonobjecttwo
											.getString("ProtectEndDate"));
							
							yixiang.setText(newjsonobjecttwo.getString("CustomIntent"));
							
							
							//进度
							if(newjsonobjecttwo.getString("CustomProcess").equals("1")){//获取进度返回的数
								imagetwo.setImageResource(R.drawable.hongdian);
								
								// At step one, imagetwo is already set to hongdian; the first
								// marker becomes chengdian with its bar when CustomIntroduce is
								// "1", and huidian without a bar otherwise.
								if(newjsonobjecttwo.getString("CustomIntroduce").equals("1")){
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
								}else{
									imageone.setImageResource(R.drawable.huidian);
								}
								//时间
								if(newjsonobjecttwo.getString("CustomIntroduceDate")==null){ //推荐时间
							       timeone.setText("");
							       
								}else{
								   timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
								}
							}
							
							// Example for step two: with CustomArrive "1", markers one and two get
							// chengdian with bars and imagethere gets hongdian; with any other
							// value only marker one is done and imagetwo gets hongdian.
							if(newjsonobjecttwo.getString("CustomProcess").equals("2")){//获取进度返回的数
								//时间
								if(newjsonobjecttwo.getString("CustomArriveDate")==null){ //到访时间
									
									timeone.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timetwo.setText("");
									
									
								}else{
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
								}
								
								
								if(newjsonobjecttwo.getString("CustomArrive").equals("1")){
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.hongdian);
								}else{
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									imagetwo.setImageResource(R.drawable.hongdian);
								}
							}
							
							
							
							
							
							
							// Example for step three: with CustomPledgedChips "1", markers one to
							// three get chengdian with bars and imagefour gets hongdian; with "0",
							// markers one and two get chengdian with bars and imagethere gets
							// hongdian. In the else branch, the date labels for steps one to three
							// are read from their own keys.
							if(newjsonobjecttwo.getString("CustomProcess").equals("3")){//获取进度返回的数
								
								//时间
								if(newjsonobjecttwo.getString("CustomPledgedChipsDate")==null){ //认筹时间
									
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText("");
									
									
								}else{
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
								}
								
								if(newjsonobjecttwo.getString("CustomPledgedChips").equals("1")){
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.hongdian);
									
								}else{
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.hongdian);
								}
							}
							
							
							
							
							// Same pattern at step four: CustomSubscribe decides whether imagefour
							// or imagefive gets hongdian, and the else branch fills the dates for
							// steps one to four.
							if(newjsonobjecttwo.getString("CustomProcess").equals("4")){//获取进度返回的数
								
								//时间
								if(newjsonobjecttwo.getString("CustomSubscribeDate")==null){ //认购时间
									
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText("");
									
									
								}else{
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
								}
								
								
								if(newjsonobjecttwo.getString("CustomSubscribe").equals("1")){
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.chengdian);
									imagefourbian.setImageResource(R.drawable.chengtiao);
									
									imagefive.setImageResource(R.drawable.hongdian);
									
								} else{
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									
									imagefour.setImageResource(R.drawable.hongdian);
								}
							}
							
							
							
							
							// Same pattern at step five, keyed on CustomContract and
							// CustomContractDate.
							if(newjsonobjecttwo.getString("CustomProcess").equals("5")){//获取进度返回的数
								
								//时间
								if(newjsonobjecttwo.getString("CustomContractDate")==null){ //签约时间
									
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
									timefive.setText("");
									
									
								}else{
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
								}
								
								
								if(newjsonobjecttwo.getString("CustomContract").equals("1")){
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.chengdian);
									imagefourbian.setImageResource(R.drawable.chengtiao);
									
									imagefive.setImageResource(R.drawable.chengdian);
									imagefivebian.setImageResource(R.drawable.chengtiao);
									
									imagesix.setImageResource(R.drawable.hongdian);
									
								}else{
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.chengdian);
									imagefourbian.setImageResource(R.drawable.chengtiao);
									
									imagefive.setImageResource(R.drawable.hongdian);
								}
							}
							
							// Same pattern at step six, keyed on CustomPayment and
							// CustomPaymentDate.
							if(newjsonobjecttwo.getString("CustomProcess").equals("6")){//获取进度返回的数
								
								//时间
								if(newjsonobjecttwo.getString("CustomPaymentDate")==null){ //回款时间
									
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
									timesix.setText("");
									
								}else{
									
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
									timesix.setText(newjsonobjecttwo.getString("CustomPaymentDate"));
								}
								
								
								if(newjsonobjecttwo.getString("CustomPayment").equals("1")){
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.chengdian);
									imagefourbian.setImageResource(R.drawable.chengtiao);
									
									imagefive.setImageResource(R.drawable.chengdian);
									imagefivebian.setImageResource(R.drawable.chengtiao);
									
									imagesix.setImageResource(R.drawable.chengdian);
									imagesixbian.setImageResource(R.drawable.chengtiao);
									
									imageseven.setImageResource(R.drawable.hongdian);
									
								}else{
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.chengdian);
									imagefourbian.setImageResource(R.drawable.chengtiao);
									
									imagefive.setImageResource(R.drawable.chengdian);
									imagefivebian.setImageResource(R.drawable.chengtiao);
									
									imagesix.setImageResource(R.drawable.hongdian);
									
								}
							}
							
							// Step seven is the last step, so no later marker exists to get
							// hongdian.
							if(newjsonobjecttwo.getString("CustomProcess").equals("7")){//获取进度返回的数
								
								//时间
								if(newjsonobjecttwo.getString("PayCommissionDate")==null){ //结佣时间
									
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
									timesix.setText(newjsonobjecttwo.getString("CustomPaymentDate"));
									timeseven.setText("");
									
								}else{
									
									timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
									timesix.setText(newjsonobjecttwo.getString("CustomPaymentDate"));
									timeseven.setText(newjsonobjecttwo.getString("PayCommissionDate"));
								}
								
								
								// When PayCommission is "1", all seven markers get chengdian, and
								// the six bars between them get chengtiao. Otherwise the first six
								// markers and bars are done and imageseven gets hongdian.
								if(newjsonobjecttwo.getString("PayCommission").equals("1")){
									
									imageseven.setImageResource(R.drawable.chengdian);
									
									
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.chengdian);
									imagefourbian.setImageResource(R.drawable.chengtiao);
									
									imagefive.setImageResource(R.drawable.chengdian);
									imagefivebian.setImageResource(R.drawable.chengtiao);
									
									imagesix.setImageResource(R.drawable.chengdian);
									imagesixbian.setImageResource(R.drawable.chengtiao);
									
									
									
								}else{
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian.setImageResource(R.drawable.chengtiao);
									
									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian.setImageResource(R.drawable.chengtiao);
									
									imagethere.setImageResource(R.drawable.chengdian);
									imagetherebian.setImageResource(R.drawable.chengtiao);
									
									imagefour.setImageResource(R.drawable.chengdian);
									imagefourbian.setImageResource(R.drawable.chengtiao);
									
									imagefive.setImageResource(R.drawable.chengdian);
									imagefivebian.setImageResource(R.drawable.chengtiao);
									
									imagesix.setImageResource(R.drawable.chengdian);
									imagesixbian.setImageResource(R.drawable.chengtiao);
									
									imageseven.setImageResource(R.drawable.hongdian);
								}
							}
							
							
							
							

							
							
							
							
							

							

							// Each element of this array becomes one spinner entry.
							JSONArray blogJson = newjsonobjecttwo
									.getJSONArray("CanChangeCustomStatus");// 得到数组对象
																			// 下拉栏数组对象

							for (int i = 0; i < blogJson.length(); i++) {

								JSONObject newsInfoLeftObject = blogJson
										.getJSONObject(i);
								xialatab newsInfo1 = new xialatab();

								// isNull covers both a missing key and an explicit JSON null,
								// storing "" instead of throwing.
								newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? "" // id
										: newsInfoLeftObject.getString("ID"));

								newsInfo1
										.setName(newsInfoLeftObject.isNull("Name") ? ""
												: newsInfoLeftObject
														.getString("Name"));

								System.out.println("查看===============>>>>"
										+ newsInfoLeftObject.getString("Name"));
								// The bean is added to duitangs and the name to arrayAdapter in
								// the same iteration, which keeps their indices equal for getItem.
								duitangs.add(newsInfo1);

								arrayAdapter.add(newsInfoLeftObject
										.getString("Name"));
								int defaultPosition = arrayAdapter
										.getPosition(newsInfoLeftObject
												.getString("ID"));
								spin.setSelection(defaultPosition);

							}

						}
					}
				}

			} catch (JSONException e) {
				// Only JSONException is caught here.
				e.printStackTrace();
			}
		};
	};
	
	
	//网络
		private boolean NetWorkStatus() {
			// Starts true, so with no active network the method shows the toast but still returns
			// true; with an active network it returns isAvailable().
			boolean netSataus = true;
			ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
			cwjManager.getActiveNetworkInfo();
			if (cwjManager.getActiveNetworkInfo() != null) {
				netSataus = cwjManager.getActiveNetworkInfo().isAvailable();

			} else {
				Toast.makeText(JiedaixiangqinActivity.this, "您的网络已断开,请连接网络!", 2).show();

			}

			return netSataus;
		}
		
		@Override
		protected void onResume() {
			super.onResume();

			// Repeats the connectivity toast each time the screen returns to the foreground; the
			// details are not reloaded here.
			NetWorkStatus();
		}
		
		
	//客户信息
	private void jiedaixiangqin() {

		// Loads the details off the main thread; the reply reaches the UI only through hand.
		new Thread() {
			public void run() {
				try {

					Map<String, String> params = new HashMap<String, String>();
					params.put("UID", uid);
					params.put("CID", cid);// 客户id
					params.put("token", "YOUR_API_TOKEN");
					System.out.println("打印uid的值==================>"+uid);
					
					String reString = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=MyReceptionViewGet", params);//接待信息接口
					 
					 
					Message mage = new Message();
					mage.obj = reString;
					// If doPost throws, no message is sent and the screen keeps its empty layout
					// values.
					hand.sendMessage(mage);

				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		}.start();

	}

	/**
	 * Reads the signed-in user's data from the private "user_info" preferences, using "" for any
	 * key that is not stored.
	 */
	private void initew() {
		SharedPreferences userInfo = getSharedPreferences("user_info",
				MODE_PRIVATE);
		// Becomes the UID parameter of both requests.
		uid = userInfo.getString("UID", "");

		level = userInfo.getString("Level", "");

		Ugroup = userInfo.getString("UGroup", "");

	}

}
