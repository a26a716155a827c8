/*
 * Lists approvals still waiting, showing title, status and date for each. Tapping a row opens
 * ShenpixiantwoActivity with the item's AID. Data arrives through addItemLast, which appends a
 * page, or addItemTop, which replaces all items. The caller calls notifyDataSetChanged afterwards.
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.shengpitab;
import com.example.zhanghao.ShenpixiantwoActivity;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审批的适配器类
 */
public class weishengpiadpater extends BaseAdapter{
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<shengpitab> mList;

	public weishengpiadpater(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = new ArrayList<shengpitab>();
	}

	public void addItemLast(List<shengpitab> datas) {
		// datas must be non-null. Items are appended in order, and duplicates are kept.
		mList.addAll(datas);
	}

	/**
	 * The list is cleared first, so a refresh shows only the new data.
	 */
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
		final shengpitab bean = getItem(position);
		ViewHolder holder = null;
		// Rows are built once with their three TextViews cached in the ViewHolder tag. Recycled
		// rows only get new text.
		if (convertView == null) {
			holder = new ViewHolder();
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
		// A new listener is set per bind, capturing this row's bean, so the AID sent always
		// belongs to the shown item.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("AID", bean.getAID());//审批详情按AID读取
				intent.setClass(mContext, ShenpixiantwoActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
		TextView zhuangtai;
		TextView time;
	}
}
