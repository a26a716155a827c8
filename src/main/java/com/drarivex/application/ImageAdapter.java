/*
 * Feeds an endlessly repeating image carousel: getCount reports Integer.MAX_VALUE, and getView
 * folds each position back into the arrays with position modulo tupianurl.length. It loads that
 * image through AQuery and sets a click that opens LunbotiaozhuanActivity with the matching jump
 * target and title. All three arrays are read at the same index, so tiaozhuan and titlename need
 * at least as many entries as tupianurl.
 */
package com.drarivex.application;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.selnetec.daren.LunbotiaozhuanActivity;
import com.selnetec.daren.R;

public class ImageAdapter extends BaseAdapter {	
    private Context mContext;
    private LayoutInflater mInflater;
    AQuery aQuery;
    
    private String[] tupianurl;
    private String[] titlename;
    private String[] tiaozhuan;

    public ImageAdapter(Context c) {
        mContext = c;
        aQuery = new AQuery(mContext);
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ImageAdapter(Context c, String[] tupianurl,String[] tiaozhuan,String[] titlename) {
    	// The length is read before anything else, so a null tupianurl throws here rather than
    	// later in getView.
    	System.out.println("查看tupianurl的长度=========>>>>>>>>>>>"+tupianurl.length);
        mContext = c;
        aQuery = new AQuery(mContext);
        this.tupianurl = tupianurl;
        this.tiaozhuan = tiaozhuan;
        this.titlename = titlename;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
    	//将其设为一个比较大的值，以便循环显示图片
        return Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * With three image URLs, position 7 maps to index 7 % 3 = 1, so the second image, target and
     * title are used. A recycled convertView is only refilled, not inflated again.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
    	
    	if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.image_item, null);
        }
    	
    	System.out.println("打印图片+++++++路劲++++++>>>>>>>>>>>>"+tupianurl[position%tupianurl.length]);
    	
    	ImageView imgview = (ImageView)convertView.findViewById(R.id.imgView);
    	aQuery.id(imgview).image(tupianurl[position%tupianurl.length].trim());//position % tupianurl.length 将序号越界的问题解决掉了
    	
    	// A new listener is set on every call, so a recycled view opens the entry for its current
    	// position, not the one it was first built for.
    	convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.putExtra("jiemianTZ", tiaozhuan[position % tupianurl.length].trim());
				intent.putExtra("jiemianTZtitle", titlename[position % tupianurl.length].trim());
				intent.setClass(mContext, LunbotiaozhuanActivity.class);//跳转到轮播图跳转的界面
				mContext.startActivity(intent);
				
			}
    		
    		
    	});
    	
        return convertView;
    }
    
    
    
}
