/*
 * Binds a list of addyixiangtab entries to rows that show a thumbnail and five text fields,
 * reusing row views through a ViewHolder kept in each row's tag. The adapter works on the list it
 * is given, and addItemLast and addItemTop change that list in place. Tapping a row opens
 * WuyeqinActivity with the entry's ID and type name, and the phone icon starts a call to the
 * entry's number.
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tab.addyixiangtab;
import com.example.zhuanyong.WuyeqinActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

public class xianmuadpater extends BaseAdapter
{

	/** 用于加载列表项布局 */
	private LayoutInflater mInflater;
	/** 列表数据 */
	private ArrayList<addyixiangtab> mList;
	/** 上下文环境 */
	private Context mContext;

	/**
	 * 类的构造方法初始化一些参数
	 * 
	 */
	public xianmuadpater(Context context, ArrayList<addyixiangtab> duitangs)
	{
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// Keeps the caller's list itself, not a copy, so later calls to addItemLast or addItemTop
		// change the caller's list too.
		mList = duitangs;

	}

	/** 在末尾追加数据 */
	public void addItemLast(List<addyixiangtab> datas)
	{
		// Neither this nor addItemTop tells the attached list view, so call notifyDataSetChanged
		// afterwards to make it redraw.
		mList.addAll(datas);
	}

	/** 清空后重新设置数据 */
	public void addItemTop(List<addyixiangtab> datas)
	{
		mList.clear();
		mList.addAll(datas);
	}

	@Override
	public int getCount()
	{
		// Returns zero when the constructor received null, but the add methods have no such check
		// and need a non-null list.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public addyixiangtab getItem(int position)
	{
		return mList.get(position);

	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so it changes when items shift.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		final addyixiangtab bean = getItem(position);
		if (convertView == null)
		{
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.activity_addyixian_shipei, null);
			holder.tupian = (ImageView) convertView.findViewById(R.id.addyixiang_imageView_tupian);
			holder.gouxuan = (ImageView) convertView.findViewById(R.id.addyixiang_imageView_dianji);
			holder.title = (TextView) convertView.findViewById(R.id.addyixiang_textView_title);
			holder.mianji = (TextView) convertView.findViewById(R.id.addyixiang_textView_mianji);
			holder.youshi = (TextView) convertView.findViewById(R.id.addyixiang_textView_youshi);
			holder.dizhi = (TextView) convertView.findViewById(R.id.addyixiang_textView_dizhi);
			holder.huxing = (TextView) convertView.findViewById(R.id.addyixiang_textView_huxing);
			holder.callphone = (ImageView) convertView.findViewById(R.id.addyixiang_imageView_callphone);
			// The holder is stored in the tag so recycled rows skip the findViewById lookups
			// above.
			convertView.setTag(holder);
		} else
		{

			holder = (ViewHolder) convertView.getTag();
		}

		try
		{
			DisplayImageOptions options;
			ImageLoaderConfiguration config;
			// Empty and failing thumbnail URLs both show empty_photo, and loaded images are cached
			// in memory and on disk.
			options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisc(true).build();
			// Caps the disk cache at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files.
			config = new ImageLoaderConfiguration.Builder(mContext).defaultDisplayImageOptions(options).discCacheSize(50 * 1024 * 1024)
					.discCacheFileCount(100)// 缓存的文件数量
					.writeDebugLogs().build();
			ImageLoader.getInstance().init(config);
			ImageLoader.getInstance().displayImage(bean.getThumb(), holder.tupian);
		} catch (Exception e)
		{
			// Any image loader failure is only logged, and the text fields below are still bound.
			Log.e("e", "" + e);
		}
		System.out.println("bean.getThumb()的值-------------------->" + bean.getThumb());
		holder.title.setText(bean.getTypeName());
		holder.mianji.setText(bean.getMianJi());
		holder.dizhi.setText(bean.getAddress());
		holder.youshi.setText(bean.getYouShi());
		holder.huxing.setText(bean.getHuXing());

		// Listeners are set on every bind, not only when the row is created, because each one
		// captures this position's bean. A recycled row would otherwise open the entry it showed
		// before.
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.putExtra("HID", bean.getID());
				intent.putExtra("Hname", bean.getTypeName());
				intent.setClass(mContext, WuyeqinActivity.class);
				mContext.startActivity(intent);

			}
		});
		holder.callphone.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// ACTION_CALL places the call directly rather than opening the dialer, which
				// Android allows only with the CALL_PHONE permission.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getTel()));
				mContext.startActivity(phoneIntent);

			}
		});

		return convertView;

	}

	/** 封装控件的类 */
	private static class ViewHolder
	{
		ImageView tupian, callphone;
		TextView title, mianji, dizhi, youshi, huxing;
		ImageView gouxuan;
	}

}
