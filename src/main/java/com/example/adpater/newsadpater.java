/*
 * Shows news items from a caller-supplied list as category, title and creation time. Tapping a row
 * opens XianggaoActivity with the item's ID in the "ID" extra. The list reference is kept as
 * given, and a null list shows no rows.
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.newstab;
import com.example.zhuanyong.XianggaoActivity;
import com.selnetec.daren.R;

import java.util.ArrayList;

/**
 * 专用主页的新闻列表，点击一条进入新闻详情
 */
public class newsadpater extends BaseAdapter {
	private ArrayList<newstab> mList;
	private LayoutInflater mInflater;
	private Context mContext;

	public newsadpater(Context context, ArrayList<newstab> duitangs) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = duitangs;
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public newstab getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final newstab bean = getItem(position);
		ViewHolder holder = null;
		// Inflation and findViewById happen only for new rows. Recycled rows take their cached
		// TextViews from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_news_shipei, null);
			holder.leibie = (TextView) convertView.findViewById(R.id.news_textView_pcate);
			holder.title = (TextView) convertView.findViewById(R.id.news_textView_title);
			holder.time = (TextView) convertView.findViewById(R.id.news_textView_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.leibie.setText(bean.getPcate());
		holder.title.setText(bean.getTitle());
		holder.time.setText(bean.getCreatetime());
		// Replaced on each bind, so the captured bean always matches the row's current item.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("ID", bean.getID());
				intent.setClass(mContext, XianggaoActivity.class);//新闻详情
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView leibie;
		TextView title;
		TextView time;
	}
}
