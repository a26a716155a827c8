/*
 * Lists the user's customers from an internally owned list, filled by addItemLast (append) or
 * addItemTop (replace). Each bind reads UID from the "user_info" preferences into a field and
 * shows a heart icon for the customer's importance flag. It also sets three listeners: the row
 * opens UserxiangqinActivity with the customer ID, the phone icon dials the customer, and the
 * heart flips the flag. Flipping the flag updates the icon and the bean at once, then posts the
 * new value with UID and customer ID on a background thread.
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tab.myusertab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.zhuanyong.UserxiangqinActivity;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的用户界面的适配器类
 */
public class myuseradpater extends BaseAdapter{
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<myusertab> mList;
	/**
	 * Set by initew on each getView; it is "" when no UID is stored. The posting threads read it
	 * when they run.
	 */
	String uid;

	public myuseradpater(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = new ArrayList<myusertab>();
	}

	public void addItemLast(List<myusertab> datas) {
		mList.addAll(datas);
	}

	public void addItemTop(List<myusertab> datas) {
		mList.clear();
		mList.addAll(datas);
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public myusertab getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final myusertab bean = getItem(position);
		// Reads the stored UID again on every bind, so taps always send the value saved most
		// recently.
		initew();
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_myuser_shipei, null);
			holder.name=(TextView)convertView.findViewById(R.id.wode_textView_name);
			holder.title=(TextView)convertView.findViewById(R.id.wode_textView_yixiamg);
			holder.time=(TextView)convertView.findViewById(R.id.wode_textView_shijian);
			holder.jindu=(TextView)convertView.findViewById(R.id.wode_textView_jindu);
			holder.taoxing=(ImageView)convertView.findViewById(R.id.wode_imageView_xingdu);
			holder.callphone=(ImageView)convertView.findViewById(R.id.wode_imageView_callphone);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(bean.getCustomName());
		holder.title.setText(bean.getCustomIntent());
		holder.time.setText(bean.getCreateTime());
		holder.jindu.setText(bean.getCustomProcess());
		// 查看是否重要客户
		if (bean.getCustomImportant().equals("0")) {
			// Only the exact string "0" shows the black heart; any other value shows the red one.
			holder.taoxing.setImageResource(R.drawable.heixin);
		}else {
			holder.taoxing.setImageResource(R.drawable.hongxin);
		}
		// The row listener, like the others, is set on every bind so that it captures the bean the
		// recycled row now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("ID", bean.getID());
				intent.setClass(mContext, UserxiangqinActivity.class);
				mContext.startActivity(intent);
			}
		});
		
		holder.callphone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials the customer's phone directly, without the dialer in between.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + bean.getCustomPhone()));
				mContext.startActivity(phoneIntent);
			}
		});
		
		// anxia takes the bean's value at bind time and then flips with each tap; the bean flips
		// with it, so a row bound again shows the new mark. parseInt throws on a non-numeric value.
		// Values other than 0 or 1 show the red heart, but taps then do nothing.
		holder.taoxing.setOnClickListener(new View.OnClickListener() {
			
			// 当前是否为重要客户(0否 1是)
			int anxia = Integer.parseInt(bean.getCustomImportant());
			@Override
			public void onClick(View v) {
				switch (anxia) {
				case 0:
					// 设为重要客户
					holder.taoxing.setImageResource(R.drawable.hongxin);
					anxia=1;
					bean.setCustomImportant("1");//记住新的标记，行重新显示时不会变回去
					System.out.println("bean.getID()的值==============>"+bean.getID());
					System.out.println("查看uid的值==============>"+uid);
					// The request runs off the UI thread because HttpUtil.doPost does network
					// work. The icon and bean have already changed, and the response is never
					// read.
					new Thread(){
				    	public void run() {
				    		Map<String,String> params=new HashMap<String,String>();
							params.put("token", "YOUR_API_TOKEN");
							params.put("UID", uid);
							params.put("CID", bean.getID());
							params.put("CustomImportant", "1");
							// The action name goes in the query string of the base address; CID
							// and the new importance value, "1" here, go in the POST parameters.
							HttpUtil.doPost(Const.lianjieyuming+"?act=MyCustomImportantSave",params);
						}
					}.start();
					break;
				case 1:
					// 取消重要客户
					holder.taoxing.setImageResource(R.drawable.heixin);
					anxia=0;
					bean.setCustomImportant("0");
					System.out.println("bean.getID()的值==============>"+bean.getID());
					System.out.println("查看uid的值==============>"+uid);
					// The same request as the one above, but it sends CustomImportant "0" to clear
					// the mark.
					new Thread(){
				    	public void run() {
				    		Map<String,String> params=new HashMap<String,String>();
							params.put("token", "YOUR_API_TOKEN");
							params.put("UID", uid);
							params.put("CID", bean.getID());
							params.put("CustomImportant", "0");
							HttpUtil.doPost(Const.lianjieyuming+"?act=MyCustomImportantSave",params);
						}
					}.start();
					break;
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Reads from the app-private "user_info" preferences on every bind; the stored values are
	 * cached after the first load.
	 */
	private void initew(){
		// 读取用户uid参数
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		 uid = sharedPreferences.getString("UID", "");
	}
	
	private static class ViewHolder {
		TextView name;
		TextView title;
		TextView time;
		TextView jindu;
		ImageView taoxing;
		ImageView callphone;
	}

}
