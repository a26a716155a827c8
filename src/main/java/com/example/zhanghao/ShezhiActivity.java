/*
 * Drives an account settings screen: it loads the stored UID, fetches the account on a background
 * thread and fills the views, then saves edited sex, WeChat ID, real name and avatar path back to
 * the server. Each network call runs on a new Thread and hands the raw response string to one of
 * three Handlers created on the main thread, so the JSON parsing and view updates happen there.
 * The avatar flow runs from the popup's camera (request 4) or gallery (request 5) choice, through
 * a crop (request 6), into a cache file that is uploaded. The path returned by the upload is kept
 * in tupianlujing, and the next save sends it as Photo. Fields such as uid, img_path and
 * tupianlujing are shared between the main thread and these worker threads.
 */
package com.example.zhanghao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yuan.CircularImage;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.UploadUtiltwo;
import com.example.zhuanyong.EndyongActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnetec.daren.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ShezhiActivity extends Activity implements View.OnClickListener{
		ImageView backzhanghu;//返回
		/**
		 * Its position drives xinbieid through the selection listener, and hand sets it to 1 when
		 * the server's Sex is "2", otherwise 0.
		 */
		Spinner spin = null;
		RelativeLayout gaimima;//设置密码
		
		//设置界面的内容
		Button huanshouji;//作为更换手机号码，换完之后还是输入和这是验证信息两个步骤
		TextView huiyuanname;//会员的姓名
		TextView huiyuanlvel;//用户会员的等级；
		EditText zhenName;//真实姓名；
		EditText weixinhao;//微信号码
		EditText shoujihaoma;//手机号码；
		Button chongbangding;//重新绑定
		Button baocuntijiao;//保存或提交按钮
		//设置图像的用户头像
		CircularImage yuantou;
    	String uid;    //获取本地的UID
    	/**
    	 * Set only by the spinner listener: "2" when the selected text is 女, any other text gives
    	 * "1"; shezhitijiao sends it as Sex.
    	 */
    	String xinbieid;//选择的性别ID
    	RelativeLayout jieyongshezi;
    		/**
    		 * Holds the bitmap returned by the crop; createScaledBitmap replaces it with a scaled
    		 * copy before it is shown.
    		 */
    		private Bitmap bitmap;
    	    /**
    	     * Points at temp_photo.jpg in the external storage root, the same file the camera
    	     * button passes as EXTRA_OUTPUT.
    	     */
    	    private File tempFile;
    	    
    	/**
    	 * youhuitushangchuan uploads whatever file this names; after a crop it is the cache file
    	 * crop_photo.jpg.
    	 */
    	String img_path;//存取用户拍照或者图片的路径；
    	//上传图片返回的图片路径
    	String tupianlujing;
    	
    	//图片上传是返回信息
    	String tufanhui;
		/**
		 * Handles the upload response on the main thread. The raw text is wrapped as the value of
		 * key lists, and that value is read back as a string and parsed again; for a body
		 * {"code":"200","message":"m","data":{"path":"p"}} this yields code 200 and path p.
		 */
		Handler handtwo=new Handler(){
			@Override
			public void handleMessage(Message mage) {
				tufanhui="{lists:"+mage.obj.toString()+"}";
				System.out.println("获取后台的值===========================>"+tufanhui);
				try{
					if (tufanhui!=null) {
						JSONObject jsonObject=new JSONObject(tufanhui);
						String blogsJson=jsonObject.getString("lists");
						System.out.println("查看blogsJson的值-------------->"+blogsJson);
						if (blogsJson!=null) {
							JSONObject newjsonobjtwo=new JSONObject(blogsJson);
							String code=newjsonobjtwo.getString("code");
							String masge=newjsonobjtwo.getString("message");
							System.out.println("code的值------------>"+code);
							System.out.println("masge的值----------->"+masge);
							// data and path are read before code is checked, so a path is stored
							// even when code is not 200; a missing key throws JSONException, which
							// is caught below and no toast is shown.
							String data=newjsonobjtwo.getString("data");
							if (data!=null) {
								JSONObject newjsonobjthere=new JSONObject(data);
								tupianlujing=newjsonobjthere.getString("path");
								System.out.println("查看图片的路径===========>>"+tupianlujing);
							}
							if (code.equals("200")) {
								Toast.makeText(ShezhiActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
							}else {
								// Drops the first six characters of the server message before
								// showing it. A message of six characters or fewer is shown as it
								// is.
								String couwu=masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
								Toast.makeText(ShezhiActivity.this, couwu, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		/**
		 * Holds the save response after the same lists wrapping that the other handlers use.
		 */
		String fanhuizhi;
		//从后台返回的账号设置信息
		Handler hand=new Handler(){
			@Override
			public void handleMessage(Message mage) {
				tufanhui="{lists:"+mage.obj.toString()+"}";//获取后台的值
				System.out.println("上传图片获取的值===========================>"+tufanhui);
				try{
					if (tufanhui!=null) {
						JSONObject jsonObject=new JSONObject(tufanhui);
						String blogsJson=jsonObject.getString("lists");
						System.out.println("打印blogsJson的值-------------->"+blogsJson);
						if (blogsJson!=null) {
							JSONObject newjsonobjtwo=new JSONObject(blogsJson);
							String code=newjsonobjtwo.getString("code");
							String masge=newjsonobjtwo.getString("message");
							System.out.println("code的值------------>"+code);
							System.out.println("masge的值----------->"+masge);
							String blogsJsontwo=newjsonobjtwo.getString("data");
							if (blogsJsontwo!=null) {
								JSONObject newjsoninfo=new JSONObject(blogsJsontwo);
								//设置图像头像
								String photo=newjsoninfo.getString("Photo");
								ImageLoader.getInstance().displayImage(photo, yuantou);
								//设置会员的名字
								String  RealName=newjsoninfo.getString("RealName");
								// RealName fills both the read-only header name and the editable
								// real-name field.
								huiyuanname.setText(RealName);
								//设置会员等级；
								String Leavel=newjsoninfo.getString("Level");
								huiyuanlvel.setText(Leavel);
								//设置真实的名字；
								String ZhenName=newjsoninfo.getString("RealName");
								zhenName.setText(ZhenName);
								//设置手机的号码；
								String Phone=newjsoninfo.getString("Phone");
								shoujihaoma.setText(Phone);
								//设置微信号码；
								String WeiXin=newjsoninfo.getString("WeiXin");
								weixinhao.setText(WeiXin);
								//设置性别；
								spin.setSelection(newjsoninfo.getString("Sex").equals("2")?1:0);
							}
						}
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
			
		//验证信息和结果
		Handler hdthere=new Handler(){
			@Override
			public void handleMessage(Message msgtwo) {
				fanhuizhi="{lists:"+msgtwo.obj.toString()+"}";
				System.out.println("验证获取的信息------------------->"+fanhuizhi);
				try{
					if (fanhuizhi!=null) {
						JSONObject jsonObject=new JSONObject(fanhuizhi);
						String blogsJson=jsonObject.getString("lists");
						System.out.println("打印blogsJson的值-------------->"+blogsJson);
						if (blogsJson!=null) {
							JSONObject newjsonobjtwo=new JSONObject(blogsJson);
							String code=newjsonobjtwo.getString("code");
							String masge=newjsonobjtwo.getString("message");
							System.out.println("code的值------------>"+code);
							System.out.println("masge的值----------->"+masge);
							if (code.equals("200")) {
								Toast.makeText(ShezhiActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
								weixinhao.setEnabled(false);
								shezhixianshi();
							}else {
								String cuowu=masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
								Toast.makeText(ShezhiActivity.this,cuowu, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		//在子线程中获取账号设置信息
		private void shezhixianshi() {
			// Network I/O runs off the main thread; the view updates wait for hand.
			new Thread() {
	            @Override
	            public void run() {
	                try {
	                    Map<String, String> params = new HashMap<String,String>();
	                   params.put("token", "YOUR_API_TOKEN");///密钥
	                    params.put("UID", uid);
	                    String reString = HttpUtil
	                            .doPost(
	                                    Const.lianjieyuming+"?act=MyAccountSetGet",
	                                    params);
	                    Message mage = new Message();// UI线程接收子线程发来的消息
	                    mage.obj = reString;
	                    // hand runs on the main looper, which cannot process this message until
	                    // onCreate has returned, so the views are already assigned by the time it
	                    // arrives.
	                    hand.sendMessage(mage);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }  
	            }
	 
	        }.start();
		}
		/**
		 * Reads the EditText contents from the worker thread and posts only sex, WeChat ID, real
		 * name and Photo; the phone field is not sent. The result goes to hdthere.
		 */
		public void shezhitijiao(){
			new Thread() {
	            @Override
	            public void run() {
	                try {
	                   HashMap<String,String> params = new HashMap<String,String>();
	                   params.put("token", "YOUR_API_TOKEN");///密钥
	                   params.put("UID", uid);
	                   params.put("Sex", xinbieid);
	                   params.put("WeiXin",weixinhao.getText().toString());
	                   params.put("RealName", zhenName.getText().toString());
	                   params.put("Photo", tupianlujing);
	                   System.out.println("输入的姓名------------>"+zhenName.getText().toString());
	                   System.out.println("选择的性别------------>"+xinbieid);
	                   String result=HttpUtil.doPost(Const.lianjieyuming+"?act=MyAccountSetSave", params);
	                   Message msgtwo=new Message();
	                   msgtwo.obj=result;
	                   hdthere.sendMessage(msgtwo);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        }.start();
		}
		//获取用户uid;
		private void initew() {
			// UID falls back to an empty string when nothing has been stored under user_info.
			SharedPreferences preferences=getSharedPreferences("user_info", MODE_PRIVATE);
			 uid=preferences.getString("UID", "");
		};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//判断网络的连接的情况
		NetWorkStatus();
		// initew must run before shezhixianshi, because the worker thread reads uid when it builds
		// its parameters.
		initew();
		shezhixianshi();
		// The fetch started above only touches views from its handler, after this layout is set.
		setContentView(R.layout.activity_shezhi);
		backzhanghu=(ImageView)findViewById(R.id.backimageViewzhanghao);//返回按钮
		spin = (Spinner)findViewById(R.id.spinner_shezhi);//设置界面的spinner布局
		yuantou=(CircularImage)findViewById(R.id.cover_user_photo);//用户的头像
		jieyongshezi=(RelativeLayout)findViewById(R.id.xiugaijieyongshezi);//修改截屏图片的方式
		huiyuanname=(TextView)findViewById(R.id.shezhi_textView_huiyuanname);//会员的姓名
		huiyuanlvel=(TextView)findViewById(R.id.shezhi_textView_huiyuanlvel);//会员的等级
		zhenName=(EditText)findViewById(R.id.shezhi_editText_RealName);//真实姓名
		gaimima=(RelativeLayout)findViewById(R.id.xiugaimima);//修改密码
		
		huanshouji=(Button)findViewById(R.id.shezhi_textView_huanshouji);//更换手机号码
		weixinhao=(EditText)findViewById(R.id.shezhi_editText_xinweixinhao);//新的微信号码
		shoujihaoma=(EditText)findViewById(R.id.shezhi_editText_shoujihaoma);//手机号码
		chongbangding=(Button)findViewById(R.id.shezhi_textView_chongxinbangdin);//重新绑定
		baocuntijiao=(Button)findViewById(R.id.shezhi_button_tijiaobaocun);//保存或者提交
		//设置不能编辑
		weixinhao.setEnabled(false);
		shoujihaoma.setEnabled(false);
		
		//返回
		backzhanghu.setOnClickListener(this);
		//1、修改截屏
		jieyongshezi.setOnClickListener(this);
		//2、修改密码
		gaimima.setOnClickListener(this);
		//3、更换手机
		huanshouji.setOnClickListener(this);
		//5保存或者提交
		baocuntijiao.setOnClickListener(this);
		//6、重新绑定
		chongbangding.setOnClickListener(chongbang);
		//7、实现弹框的效果；
		yuantou.setOnClickListener(touxiang);
		//绑定下拉spinner控件数据；
		ArrayAdapter<CharSequence> arrayad=ArrayAdapter.createFromResource(this, R.array.xingbie, android.R.layout.simple_spinner_item);
		arrayad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(arrayad);		
		//绑定下拉spinner选择事件
		spin.setOnItemSelectedListener(OnItemSelectedListener);
	}
//点击弹框事件；
	public View.OnClickListener touxiang=new  View.OnClickListener() {
		public void onClick(View v) {
			// The popup shows itself from its constructor, so creating the instance is enough.
			new toupopupwindows(ShezhiActivity.this, yuantou);
		}
	};	
	public View.OnClickListener chongbang=new View.OnClickListener() {
			public void onClick(View v) {
					// Unlocks the WeChat field and gives it a highlighted background; a successful
					// save disables it again.
					weixinhao.setEnabled(true);
					weixinhao.setBackgroundResource(R.drawable.huangkuang);
			}
	};
		//下拉选择性别
		TextView xingbie;
		AdapterView.OnItemSelectedListener OnItemSelectedListener= new AdapterView.OnItemSelectedListener()
		 {
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
				{
					// The cast works because simple_spinner_item inflates a TextView.
					xingbie=(TextView)view;
					//获取当前选择的文字内容
					if (xingbie.getText().toString().equals("女")) {
						xinbieid="2";
					}else {
						xinbieid="1";
					}
				} 
				public void onNothingSelected(AdapterView<?> parent)
				{} 
		 };
		 	 	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shezhi, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		// Routes clicks by view id. Only the EndyongActivity case also finishes this screen, while
		// the password and phone screens leave it on the back stack.
		Intent intent=new Intent();
		switch (v.getId()) {
			case R.id.backimageViewzhanghao:
				finish();
				break;
			case R.id.shezhi_button_tijiaobaocun:
				//保存 提交
				shezhitijiao();
				break;
			case R.id.xiugaimima:
				//修改密码
				intent.setClass(ShezhiActivity.this,XiugaimimaActivity.class);
				startActivity(intent);
				break;
			case R.id.shezhi_textView_huanshouji:
				//更换手机
				intent.setClass(ShezhiActivity.this,GenghuanActivity.class);
				startActivity(intent);
				break;
			case R.id.xiugaijieyongshezi:
				//修改截屏方式
				intent.setClass(ShezhiActivity.this,EndyongActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		//拍照
		if(requestCode ==4){
	         // 判断手机是否有SD卡。
	         if (hasSdcard()) {
	             tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
	             //Uri.fromFile(tempFile)把文件路径转换为URI路径
	            croptwo(Uri.fromFile(tempFile));
	            // img_path is replaced by the cropped picture when request 6 comes back.
	            img_path=tempFile.toString();
	            System.out.println("拍照的监测=====>>>>>>>>>>>"+tempFile);
	         } else {
	             Toast.makeText(ShezhiActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
	                     .show();
	         }
        }
		 else if(requestCode ==5){
		        	// The crop is launched first, and the file path is then looked up from the
		        	// MediaStore DATA column of the picked URI; request 6 later replaces this path
		        	// with the cropped file.
		        	if (data != null) {
						Uri uri = data.getData();
						croptwo(uri);
						//直接用URI生成路径；
						String[] proj = { MediaStore.Images.Media.DATA };
						// 获取图片路径；
						Cursor actualimagecursor = managedQuery(uri, proj, null,null,null);
						int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						actualimagecursor.moveToFirst();			
						img_path = actualimagecursor.getString(actual_image_column_index);
						File file = new File(img_path);
			           	System.out.println("打印file-----------------》"+file);					
					}
			}else if (requestCode == 6) {
				try {
					// With return-data set, the crop hands back the bitmap in the data extra. It
					// is written as JPEG at quality 80 to crop_photo.jpg in the cache dir, and
					// that file is what gets uploaded. Any exception, such as a null intent, is
					// swallowed, and then nothing is shown or uploaded.
					bitmap = data.getParcelableExtra("data");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
					System.out.println("bitmap---------->"+bitmap);
					baos.toByteArray();
					File crop = new File(getCacheDir(), "crop_photo.jpg");// 上传裁剪后的头像
					FileOutputStream out = new FileOutputStream(crop);
					out.write(baos.toByteArray());
					out.close();
					img_path = crop.toString();
					Log.e("bitmap", "" + bitmap);
					// Only the displayed bitmap is scaled; the uploaded file keeps the crop's own
					// size.
					createScaledBitmap();
					yuantou.setImageBitmap(bitmap);
					youhuitushangchuan();
				} catch (Exception e) {
					
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
	    }
	
	/**
	 * Fits the bitmap to the screen size plus one pixel while keeping its aspect ratio, with
	 * integer division throughout. On a 1080x1920 screen the bounds are 1081x1921: a 240x240 crop
	 * is smaller in both sides and becomes 1081x1081, while a 2000x1000 bitmap is larger and
	 * becomes 1081x540. If after matching the width the height exceeds 1921, the width is scaled
	 * down in proportion and the height is clamped. A bitmap that is neither larger nor smaller in
	 * both sides keeps its size.
	 */
	private void createScaledBitmap() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels + 1;
		int height = dm.heightPixels + 1;

		int t_width;
		int t_height;
		if (bitmap.getWidth() > width || bitmap.getHeight() > height) { // 缩小图片

			t_width = width;
			t_height = bitmap.getHeight() * width / bitmap.getWidth();
			if (t_height > height) {
				t_width = t_width * height / t_height;
				t_height = height;
			}
		} else if (bitmap.getWidth() < width && bitmap.getHeight() < height) { // 放大裁剪区域
			t_width = width;
			t_height = bitmap.getHeight() * width / bitmap.getWidth();
			if (t_height > height) {
				t_width = t_width * height / t_height;
				t_height = height;
			}
		} else { // 不用修改
			t_width = bitmap.getWidth();
			t_height = bitmap.getHeight();
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, t_width, t_height, true);
	}

//剪辑图片的效果；
	private void croptwo(Uri uri) {
		 //裁剪图片
		Intent intent = new Intent("com.android.camera.action.CROP");
	    intent.setDataAndType(uri, "image/*");//设置数据和类型；
	    // crop为true是设置在开启的intent中设置显示的view可以剪切
	    intent.putExtra("crop", "true");
	    // aspectX aspectY 是宽高的比例"1"
	    intent.putExtra("aspectX", 1);
	    intent.putExtra("aspectY", 1);
	    // outputX outputY 是裁剪图片宽高
	    intent.putExtra("outputX", 240);
	    intent.putExtra("outputY", 240);
	    //输出格式
	    intent.putExtra("outputFormat", "JPEG");
	    //人脸检测
	    intent.putExtra("noFaceDetection", true);
	    //回传数据
	    intent.putExtra("return-data", true);
	    startActivityForResult(intent, 6);
	}

//上传头像图片
    public void youhuitushangchuan() {
        // Uploads the file at img_path with the token as a multipart post to UploadImg; handtwo
        // parses the reply.
        new Thread() {
            @Override
            public void run() {
                try {
                   HashMap<String, String> params = new HashMap<String, String>();
                   params.put("token", "YOUR_API_TOKEN");
                    String result = UploadUtiltwo.sendPostFile(Const.lianjieyuming+"?act=UploadImg", params, img_path);
                    Message msg = new Message();
                    msg.obj = result;
                   handtwo.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 检查是否存在SDCard
     * @return
     */
    private boolean hasSdcard() {
        // Returns true only for MEDIA_MOUNTED, so read-only or absent storage counts as no card.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }	
    //检查网络的
	private boolean NetWorkStatus()
	{
		// With an active network it returns that network's isAvailable(); with none it shows a
		// disconnected toast.
		ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		boolean netSataus = true;
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		}else {
			Toast.makeText(ShezhiActivity.this, "您的网络已断开,请连接网络!",2).show();
		}

		return netSataus;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Checking again on each resume covers returning from the other screens; on first start
		// this runs right after the check in onCreate.
		NetWorkStatus();
	}
	//选择头像来源的弹框
	public  class toupopupwindows extends PopupWindow {
		/**
		 * Full-screen popup anchored at the bottom of the given view, offering camera, gallery or
		 * cancel. A background drawable is set so that outside touches and Back can dismiss it,
		 * and each button dismisses it after acting.
		 */
		public toupopupwindows(Context context, View parent) {
		View view = View.inflate(context, R.layout.activity_dilog_two, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.pop_layou);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
		
		Button bt1 = (Button) view.findViewById(R.id.btn_take_phot);
		Button bt2 = (Button) view.findViewById(R.id.btn_pick_phot);
		Button bt3 = (Button) view.findViewById(R.id.btn_cance);
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//选择拍摄图片
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        // 判断存储卡是否可以用，可用进行存储
				if (hasSdcard()) {
		            // The camera writes the full photo to the file request 4 reads; without
		            // mounted storage the extra is skipped and request 4 only shows the no-card
		            // toast.
		            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment
		                            .getExternalStorageDirectory(),"temp_photo.jpg")));
		        }
				startActivityForResult(intent, 4);
				dismiss();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//选择本地图片
				Intent intent=new Intent(Intent.ACTION_PICK);
				// Any image type may be picked; the result comes back as request 5 with the chosen
				// URI.
				intent.setType("image/*");
		        startActivityForResult(intent, 5);		
		        dismiss();
				 }										
		});
						
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//取消
					dismiss();
				 }										
		});
		}
	}

}
