/*
 * Shows a caller-supplied list of addyixiangtab entries as list rows, each with a thumbnail, five
 * text fields, a check mark and a call button. getView builds a row once, keeps its child views in
 * a ViewHolder stored in the row's tag, and on reuse rebinds those views to the bean at the new
 * position. The list is shared with the caller: addItemLast appends, addItemTop replaces its
 * contents. Each bind shows the check mark if the bean's flag is "true" and then sets that flag to
 * "false".
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tab.addyixiangtab;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加意向用户
 */
public class addyixiangadpater extends BaseAdapter{
	private ArrayList<addyixiangtab>  duitangs;
	private LayoutInflater mInflater;
	private Context mContext;
	
	/**
	 * Keeps the caller's list object itself, so later changes made here or by the caller show up
	 * on both sides.
	 */
	public addyixiangadpater(Context context,ArrayList<addyixiangtab> duitangs) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		this.duitangs = duitangs;
	}

	/**
	 * Neither add method refreshes the list view; the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void addItemLast(List<addyixiangtab> datas) {
		duitangs.addAll(datas);
	}

	/**
	 * Empties the shared list and then fills it with datas, so the rows afterwards are exactly
	 * datas, in its order.
	 */
	public void addItemTop(List<addyixiangtab> datas) {
		duitangs.clear();
		duitangs.addAll(datas);
	}
	
	public int getCount() {
		return duitangs == null ? 0 : duitangs.size();
	}

	public addyixiangtab getItem(int position) {
		return duitangs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final addyixiangtab bean = duitangs.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Only a new row is inflated; a recycled row keeps its children and is rebound below.
			convertView = mInflater.inflate(R.layout.activity_addyixian_shipei, null);
			holder.callphone=(ImageView)convertView.findViewById(R.id.addyixiang_imageView_callphone);
			holder.tupian=(ImageView)convertView.findViewById(R.id.addyixiang_imageView_tupian);
			holder.gouxuan=(ImageView)convertView.findViewById(R.id.addyixiang_imageView_dianji);
			holder.title=(TextView)convertView.findViewById(R.id.addyixiang_textView_title);
			holder.mianji=(TextView)convertView.findViewById(R.id.addyixiang_textView_mianji);
			holder.youshi=(TextView)convertView.findViewById(R.id.addyixiang_textView_youshi);
			holder.dizhi=(TextView)convertView.findViewById(R.id.addyixiang_textView_dizhi);
			holder.huxing=(TextView)convertView.findViewById(R.id.addyixiang_textView_huxing);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// ImageLoader loads the image in the background and sets it on tupian once it is ready.
		ImageLoader.getInstance().displayImage(bean.getThumb(), holder.tupian);
		System.out.println("打印bean.getThumb()的值--------------------->"+bean.getThumb());
		holder.title.setText(bean.getTypeName());
		holder.mianji.setText(bean.getMianJi());
		holder.dizhi.setText(bean.getAddress());
		holder.youshi.setText(bean.getYouShi());
		holder.huxing.setText(bean.getHuXing());
		System.out.println("查看判断++++>>>>>>>"+bean.getPanduan().equals("true"));
		// Only the exact, case-sensitive string "true" shows the mark. INVISIBLE still takes up
		// space, so the row's layout stays the same.
		if (bean.getPanduan().equals("true")) {
			holder.gouxuan.setVisibility(View.VISIBLE);
			holder.gouxuan.setImageResource(R.drawable.sucesslinjuan);
			
		} else {
			holder.gouxuan.setVisibility(View.INVISIBLE);

		}
		// A new listener is set on every bind, so a recycled row dials the number of the bean it
		// now shows.
		holder.callphone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ACTION_CALL dials right away without showing the dialer, using the number in
				// "tel:" form.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + bean.getTel()));
				mContext.startActivity(phoneIntent);
			}
		});
		
		// Once bound, the flag is reset. A later bind of the same bean, for example after
		// scrolling back, shows the mark hidden.
		bean.setPanduan("false");
		return convertView;
	}
	private static class ViewHolder {
		ImageView callphone;
		ImageView tupian;
		ImageView gouxuan;
		TextView title;
		TextView mianji;
		TextView youshi;
		TextView dizhi;
		TextView huxing;
	}

}
