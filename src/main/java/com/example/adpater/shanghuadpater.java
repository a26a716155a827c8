/*
 * Shows a list of coupon rows and opens a detail screen when a row is tapped. Each row has a
 * picture loaded through Universal Image Loader, a title, content, a value and a taken count. The
 * owner fills the backing list with addItemLast or addItemTop, then has to refresh the list view
 * itself, because neither method notifies it. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag.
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

import com.example.tab.shanghuyoutab;
import com.example.youhuishanghu.YouhuixiangActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

public class shanghuadpater extends BaseAdapter {
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	/** 上下文对象的引用 */
	private Context mContext;
	private ArrayList<shanghuyoutab> mList;

	public shanghuadpater(Context mContext) {
		// 初始化布局填充器
		this.mInflater = LayoutInflater.from(mContext);
		// 初始化上下文
		this.mContext = mContext;
		// 初始化数据源
		this.mList = new ArrayList<shanghuyoutab>();
	}

	// 增加到尾部
	public void addItemLast(List<shanghuyoutab> datas) {
		// Appends in order and keeps duplicates; datas must not be null, or addAll throws.
		mList.addAll(datas);
	}

	// 清空后替换为新数据
	public void addItemTop(List<shanghuyoutab> datas) {
		// Clearing first leaves only the new records, so reloading a page does not duplicate rows.
		mList.clear();
		mList.addAll(datas);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public shanghuyoutab getItem(int position) {
		// position must lie in 0..getCount()-1, or ArrayList throws.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listener below can read it.
		final shanghuyoutab bean = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.activity_shanghu_shipei, null);
			holder.tupian = (ImageView) convertView
					.findViewById(R.id.shanghu_youhui_tupian);
			holder.title = (TextView) convertView
					.findViewById(R.id.shanghu_youhui_title);
			holder.leirong = (TextView) convertView
					.findViewById(R.id.shanghu_youhui_content);
			holder.money = (TextView) convertView
					.findViewById(R.id.shanghu_youhui_value);
			holder.lingshu = (TextView) convertView
					.findViewById(R.id.shanghu_youhui_TakeOff);
			// 将holder存储到convertView
			convertView.setTag(holder);

		} else {
			// 取出Holder
			holder = (ViewHolder) convertView.getTag();

		}
		// On every getView call this builds the options and configuration and initializes the
		// shared ImageLoader singleton, then displays the coupon picture. An empty or failing
		// picture URI shows empty_photo. Any exception here is only logged, so the text fields
		// below are still filled.
		try {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(// 设置图片Uri为空或是错误的时候显示的图片
							R.drawable.empty_photo).showImageOnFail(
							R.drawable.empty_photo).cacheInMemory(true)
					.cacheOnDisc(true).build();
			// 开始UIL加载
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					mContext).defaultDisplayImageOptions(options)
					.discCacheSize(50 * 1024 * 1024)// 可以缓存50兆
					.discCacheFileCount(100)
					.writeDebugLogs()// Not necessary in common 可选的
					.build();
			ImageLoader.getInstance().init(config); // 初始化配置
			// 加载图片
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(bean.getCouponPic(), holder.tupian);
		} catch (Exception e) {
			Log.e("e", "" + e);
		}

		holder.title.setText(bean.getCouponTitle());

		holder.leirong.setText(bean.getCouponContent());
		holder.money.setText(bean.getCouponValue());
		// Wraps the taken count; for example, a count of 12 gives 已领取12张.
		holder.lingshu.setText("已领取" + bean.getCouponTakeOff() + "张");
		// Set on every call, not only on inflation, so a recycled row opens the item it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The detail activity receives this item's ID under the key "ID".
				intent.putExtra("ID", bean.getID());
				intent.setClass(mContext, YouhuixiangActivity.class);
				mContext.startActivity(intent);

			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView title;// 优惠券标题
		TextView leirong;// 优惠券内容
		TextView money;// 代表额度
		TextView lingshu;// 已领取数量
		ImageView tupian;// 图片
	} 
}
