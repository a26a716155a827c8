/*
 * Runs a user registration screen: it checks the phone number, asks a server for an SMS code, lets
 * the user pick, crop and upload an avatar, and posts the registration form. Each network call
 * runs on its own background thread and hands the raw response string to a Handler created with
 * the activity, so parsing, toasts and navigation happen on the main thread. The handlers share
 * fields: hd sets phone, which the submit check compares against, and handtwo sets tupianlujing,
 * which the registration post sends as Photo. The avatar path runs popup → camera (request 4) or
 * gallery (request 5) → croptwo (request 6) → save, show and upload.
 */
package com.selnetec.daren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.zhuceyanzhengtab;
import com.example.yuan.CircularImage;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.TimeButton;
import com.example.yuan.UploadUtiltwo;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back arrow, the submit text and the code button; the avatar
 * and the spinner use their own listener fields.
 */
public class ZhuceActivity extends Activity implements View.OnClickListener {
	Spinner spin = null;
	ImageView zhucebackdenglu;
	EditText zhuceuser, zhuceshouji, zhuceyanzhen, zhucepswd, zhucepswdtwo,
			zhuceweixinhao;
	TextView zhucetijiao;
	CircularImage yuantou;
	TimeButton shoujiyanzhen;
	TextView xinbiexuanze, zhecexinbie;
	/**
	 * Accepts exactly 11 digits starting with 13, 15, 17 or 18, so "13812345678" passes and
	 * "16012345678" fails.
	 */
	String telRegex = "^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
	/**
	 * Shared response state: code and masge are written by both hand and handthere, phone by hd,
	 * tupianlujing by handtwo, and img_path by onActivityResult for the upload thread.
	 */
	String masge, phone, yanzhen, code, houqu, xinbie, tupianlujing,
			img_path, tufanhui, picstr;
	zhuceyanzhengtab newsInfo;
	ArrayList<zhuceyanzhengtab> zhuyanzhen;
	/**
	 * Handles the registration response posted by zhucezhanghao; it is created with the activity,
	 * so it runs on the main thread.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Wraps the raw response under a "lists" key and reads it back with getString, which
			// yields the body as text that is then parsed as its own JSONObject.
			houqu = "{lists:" + msg.obj.toString() + "}";
			System.out.println("houqu的值------------->" + houqu);
			try {
				if (houqu != null) {
					JSONObject jsonobj = new JSONObject(houqu);
					String blogsJson = jsonobj.getString("lists");
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						code = newjsonobjtwo.getString("code");
						masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);

					}

					// Only "400" counts as failure; any other code, including one missing from a
					// parsed body, takes the success branch.
					if (code.equals("400")) {
						// Drops the first six characters of a longer message, so a 10-character
						// message shows only its last 4; messages of six characters or fewer are
						// shown whole.
						String jie = masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
						Toast.makeText(ZhuceActivity.this, jie,
								Toast.LENGTH_SHORT).show();

					} else {
						// Stores the registered number under "Phone" in "user_info" before going
						// to MainActivity; commit writes it at once.
						SharedPreferences userInfo = getSharedPreferences(
								"user_info", MODE_PRIVATE);
						userInfo.edit()
								.putString("Phone",
										zhuceshouji.getText().toString())
								.commit();
						Intent intent = new Intent();
						Toast.makeText(ZhuceActivity.this, "注册成功,正在返回登录",
								Toast.LENGTH_SHORT).show();
						intent.setClass(ZhuceActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Handles the RegCheckPhoneNum response from jiancezhuceshouji: "400" means the number is
	 * already registered, anything else means it is free.
	 */
	Handler handthere = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			houqu = "{lists:" + msg.obj.toString() + "}";
			System.out.println("houqu的值------------->" + houqu);
			try {
				if (houqu != null) {
					JSONObject jsonobj = new JSONObject(houqu);
					String blogsJson = jsonobj.getString("lists");
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						code = newjsonobjtwo.getString("code");
						masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);

					}

					// Reads the code field that this handler and hand both overwrite; only the
					// latest response decides.
					if (code.equals("400")) {

						Toast.makeText(ZhuceActivity.this,
								"该手机号已注册过了，请登陆！如忘记密码，请找回密码!",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ZhuceActivity.this, "该手机号可以注册",
								Toast.LENGTH_SHORT).show();
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Handles the chkPhone response from shoujiyanzheng; unlike the other handlers it parses code
	 * and message into locals, so the shared code and masge fields stay unchanged.
	 */
	Handler hd = new Handler() {
		@Override
		public void handleMessage(Message msgtwo) {
			yanzhen = "{lists:" + msgtwo.obj.toString() + "}";
			// Rebuilt on every response and never filled here.
			zhuyanzhen = new ArrayList<zhuceyanzhengtab>();
			System.out.println("验证获取的信息------------------->" + yanzhen);
			try {
				if (yanzhen != null) {
					JSONObject jsonobjthere = new JSONObject(yanzhen);
					String blogsJson = jsonobjthere.getString("lists");
					System.out.println("打印blogsJson的值-------------->"
							+ blogsJson);

					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);

						if (code.equals("200")) {
							String blogJson = newjsonobjtwo.getString("data");
							if (blogJson != null) {
								System.out.println("打印解析data的值----------------->"
										+ blogJson);

								Gson gson = new Gson();
								zhuceyanzhengtab datazhi = gson.fromJson(
										blogJson, zhuceyanzhengtab.class);
								// 验证码已发往的手机号码（验证码只经短信发出，由后台核对）
								phone = datazhi.Phone;
								System.out.println("解析手机的值------------->" + phone);

							}
						} else {
							String cuowu = masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
							Toast.makeText(ZhuceActivity.this, cuowu,
									Toast.LENGTH_SHORT).show();
						}

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Binds the views, sets the code button to a 60-second countdown, and attaches the click,
	 * spinner and focus listeners.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuce);
		zhucebackdenglu = (ImageView) findViewById(R.id.zhuce_back_denglu);
		zhuceuser = (EditText) findViewById(R.id.username);
		zhuceshouji = (EditText) findViewById(R.id.userzhuceshouji);
		zhuceyanzhen = (EditText) findViewById(R.id.zhuceyanzhengma);
		zhucepswd = (EditText) findViewById(R.id.zhucepswd);
		zhucepswdtwo = (EditText) findViewById(R.id.zhucepswdtwo);
		zhuceweixinhao = (EditText) findViewById(R.id.zhuceweixinhao);
		zhucetijiao = (TextView) findViewById(R.id.zhucebaocun);
		spin = (Spinner) findViewById(R.id.spinner);
		yuantou = (CircularImage) findViewById(R.id.cover_user_photo);
		shoujiyanzhen = (TimeButton) findViewById(R.id.zhecehouquyanzhenma);
		// setLenght takes milliseconds, so 60 * 1000 gives the 60 seconds before the button can be
		// pressed again.
		shoujiyanzhen.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码")
				.setLenght(60 * 1000);
		// Captures the phone field's text as laid out at creation, before the user has typed
		// anything.
		Const.notkong = zhuceshouji.getText().toString();
		System.out.println("查看监测=====>>>>>>>>>>>>" + Const.notkong);
		/* ================添加接听事件============= */
		zhucebackdenglu.setOnClickListener(this);
		zhucetijiao.setOnClickListener(this);
		shoujiyanzhen.setOnClickListener(this);
		yuantou.setOnClickListener(touxiang);
		/* ===========添加一个下拉列表性别选择=================== */
		ArrayAdapter<CharSequence> arrayad = ArrayAdapter.createFromResource(
				this, R.array.xingbie, R.layout.simple_spinner_itemthere);
		arrayad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(arrayad);
		// Fills the spinner from R.array.xingbie; the listener turns the chosen label into the Sex
		// value.
		spin.setOnItemSelectedListener(OnItemSelectedListener);
		/* ====================================== */
		zhuceshouji.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// Compiled once per listener and reused for every focus change.
			Pattern patrshouj = Pattern.compile(telRegex);

			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// Checks only when focus leaves the field: the length check runs first, then
					// the pattern, and only a number that passes both goes to the server check.
					if (zhuceshouji.getText().length() != 11) {
						Toast kname = Toast.makeText(ZhuceActivity.this,
								"手机号码不规范", 2);
						kname.show();
					} else if (!patrshouj.matcher(zhuceshouji.getText()
							.toString()).matches()) {
						Toast kname = Toast.makeText(ZhuceActivity.this,
								"手机号吗不存在!", 2);
						kname.show();
					} else {
						jiancezhuceshouji();
					}
				}
			}

		});
	}

	private Bitmap bitmap;

	private File tempFile;

	/**
	 * Receives results for request 4 (camera), 5 (gallery) and 6 (crop); 4 and 5 both feed
	 * croptwo, which comes back here as 6. resultCode is not checked.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 个性头像

		// The camera was told to write temp_photo.jpg in external storage, so that same file is
		// cropped; the name must match the one set in the popup.
		if (requestCode == 4) {
			if (hasSdcard()) {
				// 从文件中创建uri
				tempFile = new File(Environment.getExternalStorageDirectory(),
						"temp_photo.jpg");
				// 打印文件的路径
				System.out.println("文件的路径------------------>" + tempFile);
				// Starts the crop first; img_path set next is replaced by the crop file once
				// request 6 returns.
				croptwo(Uri.fromFile(tempFile));
				img_path = tempFile.toString();
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (requestCode == 5) {

			if (data != null) {

				Uri uri = data.getData();

				// The crop is started before the path lookup, which runs at once while the crop
				// screen opens.
				croptwo(uri);
				String[] proj = { MediaStore.Images.Media.DATA };// 获得用户选择的图片
				Cursor actualimagecursor = managedQuery(uri, proj, null, null,
						null);

				int actual_image_column_index = actualimagecursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);// 获得图片某一列

				actualimagecursor.moveToFirst();
				// 图片的路径
				img_path = actualimagecursor
						.getString(actual_image_column_index);// 图片路径显示
				// Falls back to an empty path when the provider gives no DATA column value.
				File file = new File(img_path == null ? "" : img_path);// 转成文件（图库可能不给路径）
				System.out.println("打印file-----------------》" + file);

			}

		}

		else if (requestCode == 6)

		{
			try {
				// With "return-data" set in croptwo, the crop screen returns a bitmap of at most
				// 240x240 in the "data" extra rather than a file.
				bitmap = (Bitmap) data.getParcelableExtra("data");

				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
				System.out.println("图片文件---------->" + bitmap);
				byte[] bytes = stream.toByteArray();
				System.out.println("二进制码------------>" + bytes);
				// Writes the JPEG bytes (quality 80) into the app cache, so the upload sends the
				// unscaled cropped image.
				File crop = new File(getCacheDir(), "crop_photo.jpg");// 上传裁剪后的头像
				FileOutputStream out = new FileOutputStream(crop);
				out.write(bytes);
				out.close();
				img_path = crop.toString();

				Log.e("bitmap", bitmap + "");

				// Scaling happens after the file is written, so it affects only the bitmap shown
				// in yuantou.
				createScaledBitmap();

				yuantou.setImageBitmap(bitmap);
				// Starts the upload on a background thread; handtwo receives its result and sets
				// tupianlujing.
				touxiangshangchuan();

			}

			catch (Exception e) {

			}

		}


		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Fits the bitmap to the screen plus one pixel: larger or smaller images are scaled to full
	 * width and then shrunk if too tall, keeping the ratio. An image that fits on one side but not
	 * the other is left as is.
	 */
	private void createScaledBitmap() {

		// 缩放图片
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// On a 1080x1920 screen the bounds are 1081 and 1921.
		int width = dm.widthPixels + 1;

		int height = dm.heightPixels + 1;

		int t_width;

		int t_height;

		// For a 2000x1000 image on that screen: t_width 1081, t_height 1000*1081/2000 = 540 by
		// integer division, which fits under 1921.
		if (bitmap.getWidth() > width || bitmap.getHeight() > height) {

			t_width = width;

			t_height = bitmap.getHeight() * width / bitmap.getWidth();

			if (t_height > height) {

				t_width = t_width * height / t_height;

				t_height = height;

			}

		} else if (bitmap.getWidth() < width && bitmap.getHeight() < height) {

			// A 240x240 crop is enlarged to 1081x1081, since 240*1081/240 = 1081 stays under 1921.
			t_width = width;

			t_height = bitmap.getHeight() * width / bitmap.getWidth();

			if (t_height > height) {

				t_width = t_width * height / t_height;

				t_height = height;

			}

		} else {

			// Reached when one side is at least its bound and the other is not above it, so the
			// size is kept.
			t_width = bitmap.getWidth();

			t_height = bitmap.getHeight();

		}

		// Replaces the field, so onActivityResult shows the scaled image.
		bitmap = Bitmap.createScaledBitmap(bitmap, t_width, t_height, true);

	}

	/**
	 * Starts the system crop intent on the given image, fixed to a 1:1 square; its result comes
	 * back as request 6.
	 */
	private void croptwo(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);

		intent.putExtra("aspectY", 1);

		// Output is 240x240, which keeps the returned bitmap small enough to travel in the result
		// intent.
		intent.putExtra("outputX", 240);

		intent.putExtra("outputY", 240);

		intent.putExtra("outputFormat", "JPEG");

		intent.putExtra("noFaceDetection", true);

		// Makes the crop screen put the bitmap in the "data" extra that request 6 reads.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 6);

	}

	/**
	 * Treats storage as usable only in the MEDIA_MOUNTED state; read-only or missing storage
	 * returns false.
	 */
	private boolean hasSdcard() {

		if (Environment.getExternalStorageState().equals(

		Environment.MEDIA_MOUNTED)) {

			return true;

		} else {

			return false;

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.zhuce, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity first; MainActivity is then started so back leads to login
		// rather than whatever was below.
		super.onBackPressed();
		Intent intent = new Intent(ZhuceActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	public View.OnClickListener touxiang = new View.OnClickListener() {

		public void onClick(View v) {
			// Constructing the popup is enough: its constructor shows it over yuantou and wires
			// its buttons.
			toupopupwindows popupwindows = new toupopupwindows(
					ZhuceActivity.this, yuantou);
		}
	};

	/**
	 * Full-screen popup offering camera, gallery or cancel; each button dismisses it after
	 * starting its intent.
	 */
	public class toupopupwindows extends PopupWindow {

		public toupopupwindows(Context context, View parent) {
			super();
			final View view = View.inflate(context, R.layout.activity_dilog_two,
					null);
			LinearLayout lay = (LinearLayout) view.findViewById(R.id.pop_layou);

			// 设置弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

			// 设置弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

			// 设置弹出窗体的背景，点back键和其他地方才能使其消失
			this.setBackgroundDrawable(new BitmapDrawable());

			// 设置弹出窗体可点击
			this.setFocusable(true);

			// 设置点击其它地方消失
			this.setOutsideTouchable(true);

			// 设置视图
			this.setContentView(view);

			// Shown before the buttons are looked up, so the popup is on screen while its
			// listeners are attached.
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

			// 刷新状态
			this.update();

			final Button bt1 = (Button) view.findViewById(R.id.btn_take_phot);
			final Button bt2 = (Button) view.findViewById(R.id.btn_pick_phot);
			Button bt3 = (Button) view.findViewById(R.id.btn_cance);

			bt1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						// Without storage the camera gets no output file, yet request 4 still
						// reads temp_photo.jpg after hasSdcard passes there.
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Environment
										.getExternalStorageDirectory(),
										"temp_photo.jpg")));
					}
					// Request code 4 routes the result to the branch that crops temp_photo.jpg.
					startActivityForResult(intent, 4);
					dismiss();
				}

			});

			bt2.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Intent.ACTION_PICK);

					intent.setType("image/*");

					// Request code 5 routes the picked image URI to croptwo.
					startActivityForResult(intent, 5);

					dismiss();
				}

			});

			bt3.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					dismiss();

				}

			});
		}

	}
	
	
	   /**
	    * Posts the file at img_path to the UploadImg action with the token and sends the response
	    * text to handtwo; exceptions are only printed, so handtwo then gets no message.
	    */
	   public void touxiangshangchuan(){
	    	new Thread() {
	    		public void run() {
	    			try {
	    				HashMap<String, String> params = new HashMap<String, String>();
	    				params.put("token", "YOUR_API_TOKEN");
	    				// img_path is read on this thread when it runs, so it must already hold
	    				// the cropped file written in request 6.
	    				String result = UploadUtiltwo.sendPostFile(Const.lianjieyuming + "?act=UploadImg", params, img_path);    				
	    				Message msg = new Message();
	    				msg.obj = result;
	    				handtwo.sendMessage(msg);
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}
	    		};
	    	}.start();
	    }
	    /**
	     * Parses the upload response; the "path" inside data becomes tupianlujing, which
	     * zhucezhanghao later sends as Photo.
	     */
	    Handler handtwo = new Handler(){
	    	public void handleMessage(android.os.Message msg) {
	    		// Uses the same "lists" wrapping as the other handlers to get the body back as a
	    		// string.
	    		tufanhui="{lists:"+msg.obj.toString()+"}";
	    		System.out.println("上传图片获取的值===========================>"+tufanhui);
	    		try {
					if (tufanhui!=null) {
						JSONObject newjsonobj=new JSONObject(tufanhui);
	    				String blogsJson = newjsonobj.getString("lists");
	    				System.out.println("打印blogsJson的值-------------->"
	    						+ blogsJson);

						if (blogsJson != null) {

	    					JSONObject newjsonobjtwo = new JSONObject(blogsJson);					
	    					String code = newjsonobjtwo.getString("code");
	    					String masge = newjsonobjtwo.getString("message");
	    					System.out.println("code的值------------>" + code);
	    					System.out.println("masge的值----------->" + masge);
	    					// data is read before code is checked, so a response missing a data
	    					// object throws here and no toast appears.
	    					String data=newjsonobjtwo.getString("data");
	    					if(data!=null){
	    						JSONObject newjsonobjthere = new JSONObject(data);
	    						tupianlujing=newjsonobjthere.getString("path");
	    						System.out.println("图片的路径----------->"+tupianlujing);
	    					}
	    					
	    					// Only "200" reports success; other codes show the message trimmed the
	    					// same way as in hand.
	    					if(code.equals("200")){
	    						Toast.makeText(ZhuceActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
	    					}else{
	    						String couwu=masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
	    						Toast.makeText(ZhuceActivity.this,couwu, Toast.LENGTH_SHORT).show();
	    					}
	    					
	    					
	    				}
	    					
	    			}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	    		
	    	};
	    };

	// 提交注册信息：Phone 手机号码, Password 密码, RealName 真实姓名,
	// CheckPhone 手机验证, Sex 性别（1男，2女）, WeiXin 微信, Photo 图片
	public void zhucezhanghao() {
		// Sends all form fields to the reg action off the main thread and hands the response to
		// hand.
		new Thread() {
			public void run() {
				try {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("Phone", zhuceshouji.getText().toString());
					params.put("CheckPhone", zhuceyanzhen.getText().toString());
					params.put("Password", zhucepswdtwo.getText().toString());
					params.put("WeiXin", zhuceweixinhao.getText().toString());
					params.put("RealName", zhuceuser.getText().toString());
					// xinbie stays null until the spinner listener has run, and tupianlujing stays
					// null unless an avatar upload succeeded.
					params.put("Sex", xinbie);
					params.put("Photo", tupianlujing);
					System.out.println("选择的性别--------------->" + xinbie);
	
					String result = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=reg", params);
					Message msg = new Message();
					msg.obj = result;
					// hand decides success or failure and, on success, leaves for MainActivity.
					hand.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	

	// 短信验证，参数 Phone 手机号码
	public void shoujiyanzheng() {
		// Asks the chkPhone action to send an SMS code to the entered number; the response goes to
		// hd, which records the number in phone.
		new Thread() {
			public void run() {
				try {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("Phone", zhuceshouji.getText().toString());
					System.out.println("输入的手机号------------>"
							+ zhuceshouji.getText().toString());
					String result = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=chkPhone", params);
					Message msgtwo = new Message();
					msgtwo.obj = result;
					// hd must have stored phone before submit can pass its final check.
					hd.sendMessage(msgtwo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

	@Override
	public void onClick(View v) {
		// Compiled on every click; the same pattern is used by the submit and code-request cases.
		Pattern patrshouj = Pattern.compile(telRegex);
		Intent intent = new Intent();
		System.out.println("输入的验证码------是------->"
				+ zhuceyanzhen.getText().toString());
		switch (v.getId()) {
		case R.id.zhuce_back_denglu:
			intent.setClass(ZhuceActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		// Checks fields in a fixed order and shows only the first failure: name, phone presence,
		// length, pattern, password presence, password length of at least 6, match with the second
		// field, then code presence.
		case R.id.zhucebaocun:
			if (TextUtils.isEmpty(zhuceuser.getText().toString())) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "用户名不能为空!",
						2);
				kname.show();
			} else if (TextUtils.isEmpty(zhuceshouji.getText().toString())) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "手机号不能为空!",
						2);
				kname.show();
			} else if (zhuceshouji.getText().toString().length() != 11) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "你输入的手机号码不规范!",
						2);
				kname.show();
			} else if (!patrshouj.matcher(zhuceshouji
					.getText().toString()).matches()) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "手机号吗不存在!",
						2);
				kname.show();
			} else if (TextUtils.isEmpty(zhucepswd.getText().toString())) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "密码不能为空!请输入最少6为密码",
						2);
				kname.show();
			} else if (zhucepswd.getText().toString().length() < 6) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "密码长度不足6位!",
						2);
				kname.show();
			} else if (!zhucepswd.getText().toString()
					.equals(zhucepswdtwo.getText().toString())) {
				Toast kname = Toast.makeText(ZhuceActivity.this,
						"两次输入的密码不一致!请检查", 2);
				kname.show();
			} else if (TextUtils.isEmpty(zhuceyanzhen.getText().toString())) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "请输入手机收到的验证码!",
						2);
				kname.show();
			} else {
				// 验证码须是发往此手机号的，由后台核对
				if (zhuceshouji.getText().toString().equals(phone)) {
					// Reached only when the number matches the one hd last recorded; the entered
					// code itself is sent as CheckPhone for the server to verify.
					zhucezhanghao();
				} else {
					Toast kname = Toast.makeText(ZhuceActivity.this,
							"输入验证码与手机获取的不一致,请检查后在输入!", 2);
					kname.show();
				}
			}

			break;
		// Unlike the focus check there is no separate length test here; the pattern alone requires
		// 11 digits.
		case R.id.zhecehouquyanzhenma:
			if (TextUtils.isEmpty(zhuceshouji.getText().toString())) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "请输入手机号码后在获取的验证码!",
						2);
				kname.show();
			} else if (!patrshouj.matcher(zhuceshouji
					.getText().toString()).matches()) {
				Toast kname = Toast.makeText(ZhuceActivity.this, "手机号吗不存在!",
						2);
				kname.show();
			} else {
				// The TimeButton's own countdown handles the 60-second wait; this only starts the
				// request.
				shoujiyanzheng();
			}
		}
	}

	/**
	 * Turns the chosen spinner label into the Sex value sent at registration.
	 */
	AdapterView.OnItemSelectedListener OnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Casts the selected item view to TextView, which holds because the adapter uses a
			// text item layout.
			xinbiexuanze = (TextView) view;
			// 选中“女”为2，否则为1
			if (xinbiexuanze.getText().toString().equals("女")) {
				xinbie = "2";

			} else {
				xinbie = "1";
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

    /**
     * Asks the RegCheckPhoneNum action whether the entered number is already registered; called
     * only after the focus listener's length and pattern checks pass.
     */
    private void jiancezhuceshouji() {
            new Thread() {
                    public void run() {
                            try {
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("token", "YOUR_API_TOKEN");
                                    params.put("Phone", zhuceshouji.getText().toString());
                                    System.out.println("选择的性别--------------->" + zhuceshouji.getText().toString());
                                    String result = HttpUtil.doPost(Const.lianjieyuming
                                                    + "?act=RegCheckPhoneNum", params);
                                    Message msg = new Message();
                                    msg.obj = result;
                                  // handthere only shows a toast; this check does not block
                                  // requesting a code or submitting.
                                  handthere.sendMessage(msg);
                            } catch (Exception e) {
                                    e.printStackTrace();
                            }
                    };
            }.start();
    }

	
	
	
}
