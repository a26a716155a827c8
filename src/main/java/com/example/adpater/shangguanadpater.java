/*
 * Shows a caller-supplied list of shangguantab_two coupon records. The adapter keeps the caller's
 * list and has no methods of its own to change it, so any change is made by the caller, followed
 * by notifyDataSetChanged. getView reuses rows through a ViewHolder in the tag and fills five text
 * fields from each record, joining two dates with 至 and adding text after the value.
 */
package com.example.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.shangguantab_two;
import com.selnetec.daren.R;

import java.util.ArrayList;

public class shangguanadpater extends BaseAdapter{
	private ArrayList<shangguantab_two> mList;
	private LayoutInflater mInflater;
	private Context mContext;
	
	/**
	 * A null list is allowed: getCount then returns 0, so no row is requested.
	 */
	public shangguanadpater(Context context,ArrayList<shangguantab_two> duitangs) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = duitangs;
		// Logs the list through its toString.
		System.out.println("============查看执行的结果========" + mList);
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	/**
	 * Logs the record on every call, and getView calls this for every row it binds.
	 */
	public shangguantab_two getItem(int position) {
		System.out.println("打印 mList.get(position)的值==========>"+String.valueOf(mList.get(position)));
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final shangguantab_two bean = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_guanshang_shipei, null);
			holder.shuliang=(TextView)convertView.findViewById(R.id.shangguan_textView_lingqushuliang);
			holder.lingtime=(TextView)convertView.findViewById(R.id.shangguan_textView_lingqushijian);
			holder.mianzi=(TextView)convertView.findViewById(R.id.shangguan_textView_mianzhi);
			holder.fatime=(TextView)convertView.findViewById(R.id.shangguan_textView_fabushijian);
			holder.xianzhi=(TextView)convertView.findViewById(R.id.shangguan_textView_lingquxinazi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.shuliang.setText(bean.getCouponTotal());
		// For example, start A and end B show A至B.
		holder.lingtime.setText(bean.getCouponStart()+"至"+bean.getCouponEnd());
		// A value of "20" shows 20元现金优惠劵.
		holder.mianzi.setText(bean.getCouponValue()+"元现金优惠劵");
		holder.fatime.setText(bean.getCreateTime());
		// setText is given this value as it is; it must be text, because an int would be taken as
		// a string resource id.
		holder.xianzhi.setText(bean.getCouponUser());
		return convertView;
	}

	private static class ViewHolder {
		TextView shuliang;
		TextView lingtime;
		TextView mianzi;
		TextView fatime;
		TextView xianzhi;
	}
}
