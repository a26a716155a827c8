/*
 * Lists customer records, showing name, creation time, progress and intent as plain text in each
 * row. Data comes in through addItemLast, which appends, or addItemTop, which replaces the
 * contents. Neither method notifies the list view, so the caller must refresh it afterwards. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.example.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.jiedaiguantab;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

public class wanjiedaiguanliadpater extends BaseAdapter {
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	/** 上下文对象的引用 */
	private Context mContext;
	private ArrayList<jiedaiguantab> mList;

	public wanjiedaiguanliadpater(Context mContext) {
		// 初始化布局填充器
		this.mInflater = LayoutInflater.from(mContext);
		// 初始化上下文
		this.mContext = mContext;
		// 初始化数据源
		this.mList = new ArrayList<jiedaiguantab>();
	}

	// 增加到尾部
	public void addItemLast(List<jiedaiguantab> datas) {
		// datas must not be null; duplicates are kept.
		mList.addAll(datas);
	}

	// 清空后替换为新数据
	public void addItemTop(List<jiedaiguantab> datas) {
		// Clearing before adding leaves only the new records, so reloading the same page does not
		// duplicate rows.
		mList.clear();
		mList.addAll(datas);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public jiedaiguantab getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		jiedaiguantab bean = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent; the four TextViews are looked up once and cached in the
			// holder.
			convertView = mInflater.inflate(
					R.layout.activity_jiedaiguanli_shipei, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.jiedai_textView_kehuname);
			holder.time = (TextView) convertView
					.findViewById(R.id.jiedai_textView_jindutime);
			holder.jindu = (TextView) convertView
					.findViewById(R.id.jiedai_textView_jindu);
			holder.yixiang = (TextView) convertView
					.findViewById(R.id.jiedai_textView_yixiang);
			// 将holder存储到convertView
			convertView.setTag(holder);

		} else {
			// 取出Holder
			holder = (ViewHolder) convertView.getTag();

		}

		// All four fields are rewritten on every call, so a recycled row never keeps text from its
		// previous record.
		holder.title.setText(bean.getCustomName());
		holder.time.setText(bean.getCreateTime());
		holder.jindu.setText(bean.getCustomProcess());
		holder.yixiang.setText(bean.getCustomIntent());
		return convertView;
	}

	private static class ViewHolder {

		TextView title;
		TextView time;
		TextView jindu;
		TextView yixiang;
	}
}
