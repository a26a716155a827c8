/*
 * Lists reception records from a list the adapter owns, which starts empty and is filled through
 * addItemLast (append) or addItemTop (replace). getView reuses rows through a ViewHolder kept in
 * the tag and fills four text fields from the bean. Tapping a row opens JiedaixiangqinActivity
 * with that record's ID. Neither add method refreshes the view; the caller must call
 * notifyDataSetChanged.
 */
package com.example.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tab.jiedaiguantab;
import com.example.zhanghao.JiedaixiangqinActivity;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 接待管理的适配器类
 */
public class jiedaiguanliadpater extends BaseAdapter{
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<jiedaiguantab> mList;

	/**
	 * The list is created here, so mList is never null and the null check in getCount always sees
	 * a list.
	 */
	public jiedaiguanliadpater(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = new ArrayList<jiedaiguantab>();
	}

	public void addItemLast(List<jiedaiguantab> datas) {
		mList.addAll(datas);
	}

	/**
	 * Clears before adding, so after a refresh only the new page of data is shown.
	 */
	public void addItemTop(List<jiedaiguantab> datas) {
		mList.clear();
		mList.addAll(datas);
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public jiedaiguantab getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem throws IndexOutOfBoundsException if position is outside the list.
		final jiedaiguantab bean = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_jiedaiguanli_shipei, null);
			holder.title=(TextView)convertView.findViewById(R.id.jiedai_textView_kehuname);
			holder.time=(TextView)convertView.findViewById(R.id.jiedai_textView_jindutime);
			holder.jindu=(TextView)convertView.findViewById(R.id.jiedai_textView_jindu);
			holder.yixiang=(TextView)convertView.findViewById(R.id.jiedai_textView_yixiang);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(bean.getCustomName());
		holder.time.setText(bean.getCreateTime());
		holder.jindu.setText(bean.getCustomProcess());
		holder.yixiang.setText(bean.getCustomIntent());
		// The listener is set again on every bind so that it captures the bean now in this row,
		// not the bean the row first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// The detail screen gets the record's ID as a string extra under the key "ID".
				intent.putExtra("ID", bean.getID());
				System.out.println("擦看传递的id值--------->>>>>>>>>>"+bean.getID());
				intent.setClass(mContext, JiedaixiangqinActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	private static class ViewHolder {
		TextView title;
		TextView time;
		TextView jindu;
		TextView yixiang;
	}
}
