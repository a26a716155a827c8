/*
 * Shows yongmoey_onetab payment records as rows with a title, a creation time and a signed amount
 * colored by its sign. Rows are recycled through a ViewHolder in each view's tag. Data reaches the
 * adapter's own list only through addItemLast, which appends, and addItemTop, which replaces.
 */
package com.example.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.yongmoey_onetab;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

public class yongmoneyadpater extends BaseAdapter
{

	/** 用于加载列表项布局 */
	private LayoutInflater mInflater;
	/** 列表数据 */
	private ArrayList<yongmoey_onetab> mList;
	/** 上下文环境 */
	private Context mContext;

	/**
	 * 类的构造方法初始化一些参数
	 * 
	 */
	public yongmoneyadpater(Context context)
	{
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// Created here, so the list is never null and is changed only by the two add methods.
		mList = new ArrayList<yongmoey_onetab>();

	}

	/** 在末尾追加数据 */
	public void addItemLast(List<yongmoey_onetab> datas)
	{
		mList.addAll(datas);
	}

	/** 清空后重新设置数据 */
	public void addItemTop(List<yongmoey_onetab> datas)
	{
		mList.clear();
		// Neither add method notifies the list view, so callers call notifyDataSetChanged
		// afterwards.
		mList.addAll(datas);
	}

	@Override
	public int getCount()
	{
		return mList == null ? 0 : mList.size();
	}

	@Override
	public yongmoey_onetab getItem(int position)
	{
		return mList.get(position);

	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		final yongmoey_onetab bean = getItem(position);
		if (convertView == null)
		{
			holder = new ViewHolder();

			// Runs once per new row. Recycled rows take the branch below and keep the TextViews
			// they already looked up.
			convertView = mInflater.inflate(R.layout.activity_yongmoney_shipei, null);

			holder.title = (TextView) convertView.findViewById(R.id.yongmoney_textView_title);
			holder.time = (TextView) convertView.findViewById(R.id.yongmoney_textView_time);
			holder.money = (TextView) convertView.findViewById(R.id.yongmoney_textView_money);

			convertView.setTag(holder);
		} else
		{

			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(bean.getPayTitle());
		holder.time.setText(bean.getCreateTime());
		// PayMoney must be a plain integer string. A value like "12.5" or an empty string throws
		// NumberFormatException. For example, "30" shows green as "30元" and "-30" shows red as
		// "-30元".
		// 金额为0时也显示绿色，复用的行不会留着上一条的金额和颜色
		if (Integer.parseInt(bean.getPayMoney()) >= 0)
		{
			holder.money.setTextColor(Color.GREEN);
			holder.money.setText(bean.getPayMoney() + "元");
		}
		// This condition is the exact complement of the one above, so one branch runs for each
		// row, and the amount string is parsed a second time here.
		if (Integer.parseInt(bean.getPayMoney()) < 0)
		{
			holder.money.setTextColor(Color.RED);
			holder.money.setText(bean.getPayMoney() + "元");
		}

		return convertView;

	}

	/** 封装控件的类 */
	private static class ViewHolder
	{
		TextView title, time, money;

	}

}
