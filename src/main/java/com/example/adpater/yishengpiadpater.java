/*
 * Uses the same row layout as the pending-approval list, but for approvals already handled. Rows
 * only display title, status and date and get no click listener. Items are appended with
 * addItemLast or replaced with addItemTop.
 */
package com.example.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.shengpitab;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已审批的适配器类,只显示
 */
public class yishengpiadpater extends BaseAdapter{
	private LayoutInflater mInflater;
	private ArrayList<shengpitab> mList;

	public yishengpiadpater(Context context) {
		mInflater = LayoutInflater.from(context);
		mList = new ArrayList<shengpitab>();
	}

	public void addItemLast(List<shengpitab> datas) {
		mList.addAll(datas);
	}

	public void addItemTop(List<shengpitab> datas) {
		mList.clear();
		mList.addAll(datas);
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public shengpitab getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		shengpitab bean = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflates the same layout and ids as weishengpiadpater, so a change to that layout
			// affects both lists.
			convertView = mInflater.inflate(R.layout.activity_shenpi_shipei, null);
			holder.title=(TextView)convertView.findViewById(R.id.shenpi_textView_title);
			holder.zhuangtai=(TextView)convertView.findViewById(R.id.shenpi_textView_zhuangtai);
			holder.time=(TextView)convertView.findViewById(R.id.shenpi_textView_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(bean.getApproveTitle());
		holder.zhuangtai.setText(bean.getApproveStatus());
		holder.time.setText(bean.getApproveDate());
		// No listener is set here, so tapping a row does nothing.
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
		TextView zhuangtai;
		TextView time;
	}
}
