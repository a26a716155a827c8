/*
 * Lists web menu entries from a list supplied by the caller, showing each entry's icon through
 * ImageLoader and its name. Tapping a row opens MyqianbaoActivity with the entry's URL and name as
 * the "MenuURL" and "MenuName" extras. The given list reference is stored as is, so later changes
 * to it appear after notifyDataSetChanged.
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tab.munetab;
import com.example.zhanghao.MyqianbaoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnetec.daren.R;

import java.util.ArrayList;

/**
 * 账号页面的网页菜单列表，点击一条在MyqianbaoActivity里打开它的网页
 */
public class muneadpater extends BaseAdapter {
	private ArrayList<munetab> mList;
	private LayoutInflater mInflater;
	private Context mContext;

	public muneadpater(Context context, ArrayList<munetab> munetablist) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = munetablist;
	}

	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return mList == null ? 0 : mList.size();
	}

	public munetab getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final munetab bean = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_mune_shipei, null);
			holder.ico = (ImageView) convertView.findViewById(R.id.mune_imageView_ico);
			holder.name = (TextView) convertView.findViewById(R.id.mune_textView_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//网络ico图片
		try {
			// Icon loading errors are logged and swallowed. The row still gets its name and click
			// handler.
			ImageLoader.getInstance().displayImage(bean.getMenuIco(), holder.ico);
		} catch (Exception e) {
			Log.e("e", "" + e);
		}
		holder.name.setText(bean.getMenuName());
		// Set on every bind, so a recycled row opens the entry it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("MenuURL", bean.getMenuURL());
				intent.putExtra("MenuName", bean.getMenuName());
				intent.setClass(mContext, MyqianbaoActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		ImageView ico;
		TextView name;
	}
}
