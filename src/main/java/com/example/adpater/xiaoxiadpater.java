/*
 * Lists xiaoxitab messages as rows of title and creation time, starting from an empty list owned
 * by the adapter that addItemLast extends and addItemTop replaces. Tapping a row routes by its
 * getPandan string. "true" opens TuisongxiaoxiActivity with the message content, id and
 * getPandanxiaoxi flag, and "false" opens YongjiesuanActivity with the id.
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.shouye.TuisongxiaoxiActivity;
import com.example.tab.xiaoxitab;
import com.example.xiaoxi.YongjiesuanActivity;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

public class xiaoxiadpater extends BaseAdapter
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
	public xiaoxiadpater(Context context)
	{
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// The adapter owns this list, so getCount never sees null here and data arrives only
		// through the two add methods.
		mList = new ArrayList<xiaoxitab>();

	}

	/** 在末尾追加数据 */
	public void addItemLast(List<xiaoxitab> datas)
	{
		mList.addAll(datas);
	}

	/** 清空后重新设置数据 */
	public void addItemTop(List<xiaoxitab> datas)
	{
		mList.clear();
		// Neither add method notifies the list view, so call notifyDataSetChanged afterwards.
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
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		final xiaoxitab bean = getItem(position);
		if (convertView == null)
		{
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.activity_xiaoxi_shipei, null);
			holder.title = (TextView) convertView.findViewById(R.id.xiaoxi_textViewx_xiaoxititle);
			holder.time = (TextView) convertView.findViewById(R.id.xiaoxi_textView_xiaoxitime);
			convertView.setTag(holder);
		} else
		{

			// Recycled rows reuse the holder saved in their tag, and both text fields are reset
			// below, so no old message text stays.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(bean.getTitle());
		holder.time.setText(bean.getCreatetime());

		// Set on every bind because the listener captures this position's bean.
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				System.out.println("查看监测+++++数据===>>>>>>>>>>>>>" + bean.getPandan());
				// Compares strings, so a null getPandan throws NullPointerException, and any value
				// other than "true" or "false" makes the tap do nothing.
				if (bean.getPandan().equals("true"))
				{
					System.out.println("查看消息的点击id+++++++++++>>>>>>>>>>>>" + bean.getID());

					// Both branches build the same intent, so getPandanxiaoxi only changes the
					// value of the xiaoxipanduan extra, and a null flag throws here.
					if (bean.getPandanxiaoxi().equals("false"))
					{
						Intent intent = new Intent();
						intent.putExtra("Titlecontent", bean.getTitlecontent());
						intent.putExtra("xiaoid", bean.getID());
						intent.putExtra("xiaoxipanduan", bean.getPandanxiaoxi());
						intent.setClass(mContext, TuisongxiaoxiActivity.class);
						mContext.startActivity(intent);

					} else
					{
						Intent intent = new Intent();
						intent.putExtra("Titlecontent", bean.getTitlecontent());
						intent.putExtra("xiaoid", bean.getID());
						intent.putExtra("xiaoxipanduan", bean.getPandanxiaoxi());
						intent.setClass(mContext, TuisongxiaoxiActivity.class);
						mContext.startActivity(intent);

					}
				} else if (bean.getPandan().equals("false"))
				{
					// Only the id is passed in this case.
					Intent intent = new Intent();
					intent.putExtra("ID", bean.getID());
					intent.setClass(mContext, YongjiesuanActivity.class);
					mContext.startActivity(intent);
				}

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
