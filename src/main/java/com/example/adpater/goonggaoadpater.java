package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.xiaoxitab;
import com.example.zhuanyong.XianggaoActivity;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a notice list: each item shows its title and creation time. Tapping a row opens
 * XianggaoActivity with the item's ID in the "ID" extra. addItemLast appends a page and addItemTop
 * replaces everything. Neither calls notifyDataSetChanged, so the caller does that after changing
 * data.
 */
public class goonggaoadpater extends BaseAdapter
{

	/** 用于加载列表项布局 */
	private LayoutInflater mInflater;
	/** 列表数据 */
	private ArrayList<xiaoxitab> mList;
	/** 上下文环境 */
	private Context mContext;

	/**
	 * 类的构造方法初始化一些参数
	 * 
	 */
	public goonggaoadpater(Context context)
	{
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = new ArrayList<xiaoxitab>();

	}

	/** 在末尾追加数据 */
	public void addItemLast(List<xiaoxitab> datas)
	{
		// datas must not be null, because addAll throws on null.
		mList.addAll(datas);
	}

	/** 清空后重新设置数据 */
	public void addItemTop(List<xiaoxitab> datas)
	{
		mList.clear();
		mList.addAll(datas);
	}

	@Override
	public int getCount()
	{
		return mList == null ? 0 : mList.size();
	}

	@Override
	public xiaoxitab getItem(int position)
	{
		return mList.get(position);

	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so it changes whenever items are inserted or removed.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		final xiaoxitab bean = getItem(position);
		// A row is inflated once and its TextViews are cached in a ViewHolder tag. Recycled rows
		// reuse those TextViews instead of searching again.
		if (convertView == null)
		{
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.activity_gonggao_shipei, null);
			holder.title = (TextView) convertView.findViewById(R.id.gonggao_textView_title);
			holder.time = (TextView) convertView.findViewById(R.id.gonggao_textView_time);
			convertView.setTag(holder);
		} else
		{

			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(bean.getTitle());
		holder.time.setText(bean.getCreatetime());

		// 点击公告进入公告详情
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.putExtra("ID", bean.getID());
				intent.setClass(mContext, XianggaoActivity.class);
				mContext.startActivity(intent);
			}
		});

		return convertView;

	}

	/** 封装控件的类 */
	private static class ViewHolder
	{
		TextView title, time;

	}

}
