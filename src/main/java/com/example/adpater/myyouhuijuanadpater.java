/*
 * Lists the user's coupons from an internally owned list, filled by addItemLast (append) or
 * addItemTop (replace). Each row shows the coupon image, title, validity period, value, code,
 * score and use status, plus a five-star rating. Rows are reused through a ViewHolder in the tag,
 * so every bind resets what the previous coupon may have changed: status color, button visibility
 * and stars. Neither add method refreshes the view; the caller calls notifyDataSetChanged.
 */
package com.example.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tab.myouhuitab;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券适配器
 */
public class myyouhuijuanadpater extends BaseAdapter{
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<myouhuitab> mList;

	/**
	 * The list is created here, so it is empty, never null, until data is added.
	 */
	public myyouhuijuanadpater(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = new ArrayList<myouhuitab>();
	}

	public void addItemLast(List<myouhuitab> datas) {
		mList.addAll(datas);
	}

	/**
	 * Replaces the contents, for example when the first page is reloaded.
	 */
	public void addItemTop(List<myouhuitab> datas) {
		mList.clear();
		mList.addAll(datas);
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public myouhuitab getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final myouhuitab bean = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_myyoujuan_shipei, null);
			holder.title=(TextView)convertView.findViewById(R.id.myjuan_textView_title);
			holder.youxiaotime=(TextView)convertView.findViewById(R.id.myjuan_textView_youxiaotime);
			holder.mianzhi=(TextView)convertView.findViewById(R.id.myjuan_textView_juanzhi);
			holder.juanma=(TextView)convertView.findViewById(R.id.myjuan_textView_juanma);
			holder.pingfen=(TextView)convertView.findViewById(R.id.myjuan_textView_pingfen);
			holder.shifoushiyong=(TextView)convertView.findViewById(R.id.myjuan_textView_shifoushiyong);
			holder.tupian=(ImageView)convertView.findViewById(R.id.myjuan_imageView_tupian);
			holder.onekexin=(ImageView)convertView.findViewById(R.id.myjuan_imageView_onexin);
			holder.twokexin=(ImageView)convertView.findViewById(R.id.myjuan_imageView_twoxin);
			holder.therekexin=(ImageView)convertView.findViewById(R.id.myjuan_imageView_therexin);
			holder.fourkexin=(ImageView)convertView.findViewById(R.id.myjuan_imageView_fourxin);
			holder.fivekexin=(ImageView)convertView.findViewById(R.id.myjuan_imageView_fivexin);
			holder.pingjia=(Button)convertView.findViewById(R.id.myjuan_button_pingjia);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image loads in the background and is set on tupian when ready.
		ImageLoader.getInstance().displayImage(bean.getCouponPic(), holder.tupian);
		holder.title.setText(bean.getCouponTitle());
		// With start S and end E this reads 有效期:S至E; the two values are shown exactly as the bean
		// stores them.
		holder.youxiaotime.setText("有效期:"+bean.getUseTimeStart()+"至"+bean.getUseTimeEnd());
		// For example, a value of "50" shows 50元现金抵用劵.
		holder.mianzhi.setText(bean.getCouponValue()+"元现金抵用劵");
		holder.juanma.setText(bean.getCouponCode());
		// The score is shown as text with 分 after it, for example "4" becomes 4分; the stars below
		// use the same value.
		holder.pingfen.setText(bean.getCommnetNum()+"分");
		System.out.println("状态查看====================>"+bean.getUseStatus());
		// Status "0" shows 未使用 and hides the rating button; "1" shows 已使用 in red and shows the
		// button. Any other value leaves the text, color and button as the recycled row had them.
		if (bean.getUseStatus().equals("0")) {
			holder.shifoushiyong.setTextColor(Color.rgb(0x33, 0x33, 0x33));//布局里的颜色，复用的行不再是已使用的红色
			holder.shifoushiyong.setText("未使用");
			holder.pingjia.setVisibility(View.INVISIBLE);
		}else if(bean.getUseStatus().equals("1")){
			// 181, 26, 32 is the red used for coupons that have been used.
			holder.shifoushiyong.setTextColor(Color.rgb(181, 26, 32));
			holder.shifoushiyong.setText("已使用");
			holder.pingjia.setVisibility(View.VISIBLE);
		}
		// CommnetNum "1" to "5" fills that many stars, starting with the first. Any other value
		// leaves all five empty: every bind first sets them back to the layout's empty star.
		holder.onekexin.setImageResource(R.drawable.heixin);
		holder.twokexin.setImageResource(R.drawable.heixin);
		holder.therekexin.setImageResource(R.drawable.heixin);
		holder.fourkexin.setImageResource(R.drawable.heixin);
		holder.fivekexin.setImageResource(R.drawable.heixin);
		// The values are compared as strings, so "3" fills three stars but "3.0" or " 3" fills
		// none.
		if (bean.getCommnetNum().equals("1")) {
			holder.onekexin.setImageResource(R.drawable.shixin);
		}else if(bean.getCommnetNum().equals("2")){
			holder.onekexin.setImageResource(R.drawable.shixin);
			holder.twokexin.setImageResource(R.drawable.shixin);
		}else if(bean.getCommnetNum().equals("3")){
			holder.onekexin.setImageResource(R.drawable.shixin);
			holder.twokexin.setImageResource(R.drawable.shixin);
			holder.therekexin.setImageResource(R.drawable.shixin);
		}else if(bean.getCommnetNum().equals("4")){
			holder.onekexin.setImageResource(R.drawable.shixin);
			holder.twokexin.setImageResource(R.drawable.shixin);
			holder.therekexin.setImageResource(R.drawable.shixin);
			holder.fourkexin.setImageResource(R.drawable.shixin);
		}else if(bean.getCommnetNum().equals("5")){
			holder.onekexin.setImageResource(R.drawable.shixin);
			holder.twokexin.setImageResource(R.drawable.shixin);
			holder.therekexin.setImageResource(R.drawable.shixin);
			holder.fourkexin.setImageResource(R.drawable.shixin);
			holder.fivekexin.setImageResource(R.drawable.shixin);
		}
		return convertView;
	}
	
	private static class ViewHolder {
		TextView title;
		TextView youxiaotime;
		TextView mianzhi;
		TextView juanma;
		TextView pingfen;
		TextView shifoushiyong;
		
		ImageView tupian;
		ImageView onekexin;
		ImageView twokexin;
		ImageView therekexin;
		ImageView fourkexin;
		ImageView fivekexin;
		
		Button pingjia;
		
	}

}
