/*
 * Shows a paged, pull-to-refresh list of shop coupons fetched by POST, in one of three modes: the
 * plain list, a keyword search, or a filter built from four spinners. onCreate starts the first
 * plain-list load through AddItemToContainer. When that first type-1 result reaches
 * ContentTask.onPostExecute, shaixuanselect fetches the filter options on a thread and hands them
 * to handfive, which fills each spinner adapter together with its parallel bean list. Each request
 * shares the params map and the single task field, so a new list request is dropped while another
 * is running. The updown field records the mode, so that onRefresh and onLoadMore repeat the same
 * kind of request, while pageNow tracks the page.
 */
package com.example.shouye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.shanghuadpater;
import com.example.tab.fourselectab;
import com.example.tab.oneselectab;
import com.example.tab.shanghuyoutab;
import com.example.tab.thereselectab;
import com.example.tab.twoselectab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.XListView;
import com.selnetec.daren.R;
import com.selnetec.daren.ViewPager_activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ShanghuActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Time of the last back press, 0 until the first one. The first press therefore always shows
	 * the hint, because the current time minus 0 exceeds 2000 ms.
	 */
	private long mExitTime;
	EditText sousuo;
   
	ImageView dianjisousuo;
    
	ImageView shamghuback;
	 private XListView mListView;
	 private shanghuadpater listAdapter;
	 
	  private ArrayAdapter<String> arrayAdapter,arrayAdaptertwo,arrayAdapterthere,arrayAdapterfour;
	 private List<String> allCountries,allCountriestwo,allCountriesthere,allCountriesfour;
	 /**
	  * Each of these arrays is empty, so the copy loops in onCreate add nothing. Spinner entries
	  * come only from handfive.
	  */
	 private static final String[] countries = new String[] {};
	 private static final String[] countriestwo = new String[] {};
	 private static final String[] countriesthere = new String[] {};
	 private static final String[] countriesfour = new String[] {};
	 /**
	  * huoquzhi holds the wrapped reply of the online-status call. suosouxinxi is the keyword sent
	  * as KeyWord by AddItemToContainersousuo.
	  */
	 String huoquzhi,suosouxinxi;
	String selectcontent;
	/**
	 * Text of the category last picked in spin. It starts at the all-categories label.
	 */
	String slectonecontent="所有分类";
	/**
	 * Sent as IsOnline by dengluchaoshi when the activity exits.
	 */
	String zaixian="0";
	TextView fenlei;
	TextView    selectxuanzeone;
	TextView    selectxuanzetwo;
	TextView  selectxuanzethere;
	TextView selectxuanzefour;
	/**
	 * Ids sent by AddItemToContainershaixuan. When all four are "0", the spinner listeners reload
	 * the plain list instead of filtering. Because xuanzeidfour starts at "-1", that all-zero case
	 * cannot occur until the level spinner has set it.
	 */
	String xuanzeidone="0";
	String xuanzeidtwo="0";
	String xuanzeidtheres="0";
	String xuanzeidfour="-1";
	 /**
	  * spin picks the category, spin_one the district, spin_two the display order and spin_there
	  * the coupon user level, as shown by the adapter and bean list each one is bound to.
	  */
	 Spinner spin = null;
	 Spinner spin_one = null;
	 Spinner spin_two=null;
	 Spinner spin_there=null;
	 
	   /**
	    * Bean lists kept parallel to the spinner adapters. handfive adds entry i to both in the
	    * same loop, so a spinner position is also the index of its bean here.
	    */
	   ArrayList<oneselectab> duitangsone = new ArrayList<oneselectab>();
	   ArrayList<twoselectab> duitangstwo = new ArrayList<twoselectab>();
	   ArrayList<thereselectab> duitangsthere = new ArrayList<thereselectab>();
	   ArrayList<fourselectab> duitangsfour = new ArrayList<fourselectab>();
	   
		/**
		 * Shared by all three list requests. Keys put by search or filter stay in the map for any
		 * later request that uses it.
		 */
		Map<String, String> params = new HashMap<String, String>();
		
		/**
		 * Page last requested. A type-1 result resets it to 1, and onLoadMore increments it before
		 * each request.
		 */
		private int pageNow = 1;
		/**
		 * Stays 0 until the first type-1 result has triggered shaixuanselect, and is 1 after that.
		 * The empty-search branch of onClick also sets it to 1.
		 */
		private int cesi=0;
		/**
		 * Mode of the list: 0 plain, 1 search, 2 filter. onRefresh and onLoadMore pick their
		 * request by this value.
		 */
		private int updown=0;
		/**
		 * Flags that hold back filter requests until a spinner callback has already run once. spin
		 * sets one, spin_there sets two, spin_one sets there, and spin_two sets four.
		 */
		private int one=0;
		private int two=0;
		private int there=0;
		private int four=0;
		// The list request last started; a new one starts only when it is no longer running.
		ContentTask task = new ContentTask(this,2);

		AdapterView.OnItemSelectedListener OnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				fenlei = (TextView) view;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		};

		/**
		 * Posts a ShopCouponList request on a new ContentTask. Type 1 always asks for page 1
		 * whatever pageindex is, so the call from onRefresh with 0 requests page 1. If the
		 * previous task is still running, the call does nothing. That task's onPostExecute stops
		 * both the refresh and the load-more indicators.
		 */
		private void AddItemToContainer(int pageindex,int type) {
			if(task.getStatus() != AsyncTask.Status.RUNNING) {
				params.put("token","YOUR_API_TOKEN");
				System.out.println("分页拼接测试============="+">>"+Const.lianjieyuming+"?act=HouseTypeList"+"&pageNow="+pageindex);
		    	String url = Const.lianjieyuming+"?act=ShopCouponList"+"&pageNow="+(type == 1 ? 1 : pageindex); // 新的列表从第一页开始
		        task = new ContentTask(this,type);
		        
		        task.execute(url);
			}
		}
		
		/**
		 * Posts a ShopCouponSearch request with the keyword in suosouxinxi. Unlike the other two
		 * loaders, it sends pageindex exactly as passed: the search button passes 1, and onRefresh
		 * passes 0.
		 */
		private void AddItemToContainersousuo(int pageindex,int type) {
				if(task.getStatus() != AsyncTask.Status.RUNNING) {
					params.put("token","YOUR_API_TOKEN");
					params.put("KeyWord", suosouxinxi);
					System.out.println("分页拼接测试============="+">>"+Const.lianjieyuming+"?act=HouseTypeList"+"&pageNow="+pageindex+"搜索信息====>>>>>"+sousuo.getText().toString());
			    	String url = Const.lianjieyuming+"?act=ShopCouponSearch"+"&pageNow="+pageindex; 
			        task = new ContentTask(this,type);
			        
			        task.execute(url);
				}
			}
		
		/**
		 * Posts a ShopCouponSelect request carrying the four ids chosen in the spinners. A type-1
		 * call requests page 1, as in AddItemToContainer.
		 */
		private void AddItemToContainershaixuan(int pageindex,int type) {
				if(task.getStatus() != AsyncTask.Status.RUNNING) {
					params.put("token","YOUR_API_TOKEN");
					params.put("ShopCate", xuanzeidone);
			        params.put("ShopDistrict", xuanzeidtwo);
			        params.put("Displayorder", xuanzeidtheres);
			        params.put("CouponUser", xuanzeidfour);
			        System.out.println("===============提交的数据监控==============");
			        System.out.println("ShopCate的值="+xuanzeidone+"/n"+"ShopDistrict的值="+xuanzeidtwo+"/n"+"Displayorder的值="+xuanzeidtheres+"/n"+"CouponUser的值="+xuanzeidfour);
					System.out.println("分页拼接测试============="+">>"+Const.lianjieyuming+"?act=ShopCouponSelect"+"&pageNow="+pageindex);
			    	String url = Const.lianjieyuming+"?act=ShopCouponSelect"+"&pageNow="+(type == 1 ? 1 : pageindex); // 新的列表从第一页开始
			        task = new ContentTask(this,type);
			        
			        task.execute(url);
				}
			}

       String uid;
		/**
		 * Reads the stored UID, which is empty if none is saved. dengluchaoshi later sends it with
		 * the online status.
		 */
		private void initViews(){
			SharedPreferences shared = getSharedPreferences("user_info", MODE_PRIVATE);
			uid = shared.getString("UID", "");

		}
	/**
	 * The first list load starts before the spinners are bound. Its result is delivered later on
	 * the UI thread, so shaixuanselect and handfive only run once onCreate has set up every
	 * adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		NetWorkStatus();
		setContentView(R.layout.activity_shanghu);
		
		 mListView = (XListView) findViewById(R.id.xListView);
		 mListView.setXListViewListener(this);
		 mListView.setPullLoadEnable(true);
		listAdapter = new shanghuadpater(this);
        mListView.setAdapter(listAdapter);
        AddItemToContainer(pageNow,1);
        
        sousuo=(EditText)findViewById(R.id.shanghu_editText_shoushuo);
	dianjisousuo=(ImageView)findViewById(R.id.shanghu_imageView_dianjisuosou);
		shamghuback=(ImageView)findViewById(R.id.shanghu_imageView_back);
		dianjisousuo.setOnClickListener(this);
		shamghuback.setOnClickListener(this);
		spin = (Spinner)findViewById(R.id.spinner_shanghusele);
		spin_one = (Spinner)findViewById(R.id.spinner_shanghusele_one);
		spin_two =(Spinner)findViewById(R.id.spinner_shanghusele_two);
		spin_there=(Spinner)findViewById(R.id.spinner_shanghusele_there);
		// Shows the shared badge with the count in Const.shulian, but only when that count is
		// positive.
		if(Const.shulian.intValue()>0)
    	{
    		String xians=Const.shulian.toString();
    		Const.badge1.setText(xians);
    		Const.badge1.show();
    	}
		allCountries = new ArrayList<String>();
		System.out.println("打印第一个下拉列表的数据>>>>>>>>>>>>>>>>"+allCountries);
		for (int i = 0; i < countries.length; ++i) {
			System.out.println("打印第一个下拉列表的值==============>>>>>>"+countries[i]);
		    allCountries.add(countries[i]);
		}
System.out.println("打印添加后的下拉列表的数据>>>>>>>>>>>>>>>>"+allCountries);
		arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
		System.out.println("查看值===================>>>>"+arrayAdapter.toString());
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(arrayAdapter);
		// Category spinner listener. It maps the position to its bean, takes the bean's id only
		// when the shown text equals the bean name, then either reloads the plain list or, once
		// one is set, starts a filter request. For example, after the first callback, picking a
		// category with id 3 sets xuanzeidone to 3, which is not "0", so a ShopCate=3 filter runs
		// and updown becomes 2.
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	
		    @Override	
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		    	oneselectab bean = getItem(position);
		        selectxuanzeone =((TextView)view);
		        slectonecontent=selectxuanzeone.getText().toString();
		        System.out.println("=============0================");
		        System.out.println("选择的值one---------------->"+xuanzeidone);
				System.out.println("选择的值two---------------->"+xuanzeidtwo);
				System.out.println("选择的值there---------------->"+xuanzeidtheres);
				System.out.println("选择的值four---------------->"+xuanzeidfour);
				// Guards the id lookup: the id changes only when the clicked row's text matches
				// the bean name at that position.
				if(selectxuanzeone.getText().toString().equals(bean.getCateName()))
		    	{
		    		System.out.println("对应的oneid---------------->"+bean.getCateID());
		    		xuanzeidone=bean.getCateID();
		    		if(xuanzeidone.equals("0"))
		    		{
		    			
		    				if(xuanzeidtwo.equals("0"))
		    				{
		    					
		    						if(xuanzeidtheres.equals("0"))
		    						{
		    							
		    								if(xuanzeidfour.equals("0"))
		    								{
		    									// All four ids are "0", so the filter is cleared and
		    									// the plain list is reloaded in mode 0.
		    									AddItemToContainer(pageNow,1);
		    				        			listAdapter.notifyDataSetChanged();
		    				        			updown=0;
		    								}else
		    								{
		    									if(one==1)
		    									{
		    										System.out.println("第一次是否执行");
		    									AddItemToContainershaixuan(pageNow,1);
												listAdapter.notifyDataSetChanged();
												updown=2;	
		    									}
		    								}
		    						}else
		    						{
		    							if(one==1)
    									{
    										System.out.println("第一次是否执行");
    									AddItemToContainershaixuan(pageNow,1);
										listAdapter.notifyDataSetChanged();
										updown=2;	
    									}
		    						}
		    				}else
		    				{
		    					if(one==1)
    									{
    										System.out.println("第一次是否执行");
    									AddItemToContainershaixuan(pageNow,1);
										listAdapter.notifyDataSetChanged();
										updown=2;	
    									}
		    				}
		    		}else
		    		{
		    			if(one==1)
		    			{
		    				System.out.println("第一次是否执行");
		    			AddItemToContainershaixuan(pageNow,1);
						listAdapter.notifyDataSetChanged();
						updown=2;	
		    			}
		    		}
		    					
		    	}
		    	// Sets the flag at the end of the callback. The first callback, including one
		    	// fired when entries are added and selected in handfive, never starts a filter
		    	// request.
		    	if(xuanzeidone!=null)
		    	{
		    		System.out.println("是否执行");
		    	one=1;
		    	}
		    	
		    }				
		  // Indexes duitangsone directly, so the position must not exceed what handfive has added.
		  private oneselectab getItem(int position)
		  {
			  
			  return duitangsone.get(position);
		  } 
		   
		    @Override	
		    public void onNothingSelected(AdapterView<?> arg0) {	
		    }	
		
		});	
		
		  allCountriesfour = new ArrayList<String>();
		  for (int j = 0; j < countriesfour.length; ++j) {
			    allCountriesfour.add(countriesfour[j]);
			}
			
			arrayAdapterfour = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
			arrayAdapterfour.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spin_there.setAdapter(arrayAdapterfour);
			// Level spinner listener, following the same pattern as the category one. It takes
			// UserLevel when LevelName matches and is held back by flag two.
			spin_there.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	
			    @Override	
			    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			       
			        fourselectab bean = getItem(position);
			       
			        selectxuanzefour =((TextView)view);
			        System.out.println("============3==============");
			        System.out.println("选择的值selectxuanzefour---------------->"+selectxuanzefour.getText().toString());
			        if(selectxuanzefour.getText().toString().equals(bean.getLevelName()))
			    	{
			    		System.out.println("对应的selectxuanzefourid---------------->"+bean.getUserLevel());
			    		xuanzeidfour=bean.getUserLevel();
			    		System.out.println("选择的值one---------------->"+xuanzeidone);
						System.out.println("选择的值two---------------->"+xuanzeidtwo);
						System.out.println("选择的值there---------------->"+xuanzeidtheres);
						System.out.println("选择的值four---------------->"+xuanzeidfour); 	
			    		if(xuanzeidone.equals("0"))
			    		{
			    			
			    				if(xuanzeidtwo.equals("0"))
			    				{
			    					
			    						if(xuanzeidtheres.equals("0"))
			    						{
			    							
			    								if(xuanzeidfour.equals("0"))
			    								{
			    									AddItemToContainer(pageNow,1);
			    				        			listAdapter.notifyDataSetChanged();
			    				        			updown=0;
			    								}else
			    								{
			    									if(two==1)
			    									{
			    										System.out.println("第一次是否执行");
			    									AddItemToContainershaixuan(pageNow,1);
													listAdapter.notifyDataSetChanged();
													updown=2;	
			    									}
			    								}
			    						}else
			    						{
			    							if(two==1)
	    									{
	    										System.out.println("第一次是否执行");
	    									AddItemToContainershaixuan(pageNow,1);
											listAdapter.notifyDataSetChanged();
											updown=2;	
	    									}
			    						}
			    				}else
			    				{
			    					if(two==1)
	    									{
	    										System.out.println("第一次是否执行");
	    									AddItemToContainershaixuan(pageNow,1);
											listAdapter.notifyDataSetChanged();
											updown=2;	
	    									}
			    				}
			    		}else
			    		{
			    			if(two==1)
			    			{
			    				System.out.println("第一次是否执行");
			    			AddItemToContainershaixuan(pageNow,1);
							listAdapter.notifyDataSetChanged();
							updown=2;	
			    			}
			    		}
			    					
			    	}
			        	// Sets flag two after this spinner's first callback.
			        	if(xuanzeidfour!=null)
			    	{
			    		System.out.println("是否执行");
			    	two=1;
			    	}
			    }				
			  private fourselectab getItem(int position)
			  {
				  return duitangsfour.get(position);
			  }
			    @Override	
			    public void onNothingSelected(AdapterView<?> arg0) {	
			    }	
			});	
			    
			            
			  allCountriestwo = new ArrayList<String>();
			  for (int k = 0; k < countriestwo.length; ++k) {
				    allCountriestwo.add(countriestwo[k]);
				}
				
				arrayAdaptertwo = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
				arrayAdaptertwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spin_one.setAdapter(arrayAdaptertwo);
				// District spinner listener. It takes DistrictID when DistrictName matches, and
				// most of its branches are held back by flag there.
				spin_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	
				    @Override	
				    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				    	twoselectab bean = getItem(position);
				        selectxuanzetwo =((TextView)view);
				        System.out.println("============1==============");
				        System.out.println("选择的值one---------------->"+xuanzeidone);
						System.out.println("选择的值two---------------->"+xuanzeidtwo);
						System.out.println("选择的值there---------------->"+xuanzeidtheres);
						System.out.println("选择的值four---------------->"+xuanzeidfour);
						if(selectxuanzetwo.getText().toString().equals(bean.getDistrictName()))
				    	{
				    		System.out.println("对应的selectxuanzetwoid---------------->"+bean.getDistrictID());
				    		xuanzeidtwo=bean.getDistrictID();
				    		if(xuanzeidone.equals("0"))
				    		{
				    				if(xuanzeidtwo.equals("0"))
				    				{
				    						if(xuanzeidtheres.equals("0"))
				    						{
				    								if(xuanzeidfour.equals("0"))
				    								{
				    									AddItemToContainer(pageNow,1);
				    				        			listAdapter.notifyDataSetChanged();
				    				        			updown=0;
				    								}else
				    								{
				    									if(there==1)
				    									{
				    										System.out.println("第一次是否执行");
				    									AddItemToContainershaixuan(pageNow,1);
														listAdapter.notifyDataSetChanged();
														updown=2;	
				    									}
				    								}
				    						}else
				    						{
				    							if(there==1)
		    									{
		    										System.out.println("第一次是否执行");
		    									AddItemToContainershaixuan(pageNow,1);
												listAdapter.notifyDataSetChanged();
												updown=2;	
		    									}
				    						}
				    				}else
				    				{
				    					// This branch, where the category is "0" but the district
				    					// is not, tests the category flag one rather than there.
				    					if(one==1)
		    									{
		    										System.out.println("第一次是否执行");
		    									AddItemToContainershaixuan(pageNow,1);
												listAdapter.notifyDataSetChanged();
												updown=2;	
		    									}
				    				}
				    		}else
				    		{
				    			if(there==1)
		    					    {
		    						System.out.println("第一次是否执行");
				    			AddItemToContainershaixuan(pageNow,1);
								listAdapter.notifyDataSetChanged();
								updown=2;	
		    					    }
				    		}
				    					
				    	}
				               	// Sets flag there after this spinner's first callback.
				               	if(xuanzeidtwo!=null)
				    	{
				    		System.out.println("是否执行");
				    	there=1;
				    	}
				    }				
				  private twoselectab getItem(int position)
				  {
					  return duitangstwo.get(position);
				  }
				    @Override	
				    public void onNothingSelected(AdapterView<?> arg0) {	
				    }	
				});	  
				  allCountriesthere = new ArrayList<String>();
				  for (int l = 0; l < countriesthere.length; ++l) {
					    allCountriesthere.add(countriesthere[l]);
					}
					
					arrayAdapterthere = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
					arrayAdapterthere.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spin_two.setAdapter(arrayAdapterthere);
					// Display-order spinner listener. It takes DisplayorderValue when
					// DisplayorderName matches and is held back by flag four.
					spin_two.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	
					    @Override	
					    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					    	thereselectab bean = getItem(position);
					    
					        selectxuanzethere =((TextView)view);
					        System.out.println("============2==============");
					        System.out.println("选择的值selectxuanzethere---------------->"+selectxuanzethere.getText().toString());
						    System.out.println("选择的值判断---------------->"+bean.getDisplayorderName());
					        if(selectxuanzethere.getText().toString().equals(bean.getDisplayorderName()))
					    	{
					    		System.out.println("对应的selectxuanzethereid---------------->"+bean.getDisplayorderValue());
					    		xuanzeidtheres=bean.getDisplayorderValue();
					    		System.out.println("选择的值one---------------->"+xuanzeidone);
								System.out.println("选择的值two---------------->"+xuanzeidtwo);
								System.out.println("选择的值there---------------->"+xuanzeidtheres);
								System.out.println("选择的值four---------------->"+xuanzeidfour);
								
					            if(xuanzeidone.equals("0"))
					            {
					            		if(xuanzeidtwo.equals("0"))
					            		{
					            				if(xuanzeidtheres.equals("0"))
					            				{
					            						if(xuanzeidfour.equals("0"))
					            						{
					            							AddItemToContainer(pageNow,1);
			        										listAdapter.notifyDataSetChanged();
			        										updown=0;
					            						}else
					            						{
					            							if(four==1)
				        									{
				        										System.out.println("第一次是否执行");
				        									AddItemToContainershaixuan(pageNow,1);
															listAdapter.notifyDataSetChanged();
															updown=2;	
				        									}
					            						}
					            				}else
					            				{
					            					if(four==1)
			        									{
			        										System.out.println("第一次是否执行");
			        									AddItemToContainershaixuan(pageNow,1);
														listAdapter.notifyDataSetChanged();
														updown=2;	
			        									}
					            				}
					            		}else
					            		{
					            			if(four==1)
						        			{
						        				System.out.println("第一次是否执行");
						        			AddItemToContainershaixuan(pageNow,1);
											listAdapter.notifyDataSetChanged();
											updown=2;	
						        			}
					            		}
					            	
					            }else
					            {
					            	if(four==1)
					            	{
					            		System.out.println("第一次是否执行");
					            	AddItemToContainershaixuan(pageNow,1);
									listAdapter.notifyDataSetChanged();
									updown=2;	
					            	}
					            }
					           
					    	}
					        	// Sets flag four after this spinner's first callback.
					        	if(xuanzeidtheres!=null)
						    	{
						    		System.out.println("是否执行");
						    	four=1;
						    	}
					    }				
					  private thereselectab getItem(int position)
					  {
						  return duitangsthere.get(position);
					  }
					    @Override	
					    public void onNothingSelected(AdapterView<?> arg0) {	
					    }	
					});	  	                
	}
    

	/**
	 * Receives the raw ShopSelectList reply from shaixuanselect on the UI thread. The reply is
	 * wrapped as the value of a lists key, read back as text, and parsed again. Its data object
	 * must hold four arrays: ShopCate, ShopDistrict, Displayorder and CouponUser.
	 */
	Handler handfive = new Handler() {
	    @Override
		public void handleMessage(Message mage) {
	    	// A reply equal to noInternet only shows an error toast, and the spinners stay empty.
	    	if(mage.obj.toString().equals("noInternet"))
	    	{
	    		Toast.makeText(ShanghuActivity.this, "网络连接错误或数据获取错误", 2).show();
	    	}else{
	    		
	    		selectcontent = "{lists:" + mage.obj.toString() + "}";
	    		System.out.println("下拉列表的内容===================>>>>"+selectcontent);
	    		 try {
	    			 if(selectcontent!=null)
	     			{
	     				JSONObject newsbject = new JSONObject(selectcontent);
	     				String blogsJsonone = newsbject.getString("lists"); 
	     				if(blogsJsonone!=null)
	     				{
	     					JSONObject newsbjectwo = new JSONObject(blogsJsonone);
	     					String  blogJsontwo = newsbjectwo.getString("data"); 
	     					if(blogJsontwo!=null)
		     				{
	     					JSONObject newjsonobjfour = new JSONObject(blogJsontwo);
	     					// Any missing key throws and is swallowed, which stops filling at that
	     					// point. For example, if Displayorder is absent, the category and
	     					// district spinners are filled, and the order and level spinners stay
	     					// empty.
	     					JSONArray  blogJsonfour = newjsonobjfour.getJSONArray("ShopCate");
	     					int idone=0;
	     					int idtwo=0;
	     					int idthere=0;
	     					int idfour=0;
	     					for (int ii = 0; ii < blogJsonfour.length(); ii++) {
	     						JSONObject newsInfoLeftObject = blogJsonfour.getJSONObject(ii);	
	     						oneselectab newsInfo1 = new oneselectab();
	     						newsInfo1.setCateID(newsInfoLeftObject.isNull("CateID") ? ""
	     									: newsInfoLeftObject.getString("CateID"));
	     						newsInfo1.setCateName(newsInfoLeftObject.isNull("CateName") ? ""
	     									: newsInfoLeftObject.getString("CateName"));
	     						duitangsone.add(newsInfo1);
	     						 // Name and bean are added in the same iteration, which keeps
	     						 // adapter position i and bean i in step.
	     						 arrayAdapter.add(newsInfoLeftObject.getString("CateName"));
	     						  // ArrayAdapter.getPosition searches the displayed names, here
	     						  // using the id text. The index it returns is then passed to
	     						  // setSelection.
	     						  idone = arrayAdapter.getPosition(newsInfoLeftObject.getString("CateID"));
	 							  spin.setSelection(idone); 
	     					}	
	     					JSONArray  blogJsontwoo = newjsonobjfour.getJSONArray("ShopDistrict");
	     					for (int iione = 0; iione < blogJsontwoo.length(); iione++) {
	     						JSONObject newsInfoLeftObject = blogJsontwoo.getJSONObject(iione);	
	     						twoselectab newsInfo12 = new twoselectab();
	     						newsInfo12.setDistrictID(newsInfoLeftObject.isNull("DistrictID") ? ""
	     									: newsInfoLeftObject.getString("DistrictID"));
	     						newsInfo12.setDistrictName(newsInfoLeftObject.isNull("DistrictName") ? ""
	     									: newsInfoLeftObject.getString("DistrictName"));
	     						duitangstwo.add(newsInfo12);
	     						 arrayAdaptertwo.add(newsInfoLeftObject.getString("DistrictName"));
	     						  idtwo = arrayAdaptertwo.getPosition(newsInfoLeftObject.getString("DistrictID"));
	     						  spin_one.setSelection(idtwo); 
	     					}
	     					JSONArray  blogJsonorder = newjsonobjfour.getJSONArray("Displayorder");
	     					for (int iithere = 0; iithere < blogJsonorder.length(); iithere++) {
	     						JSONObject newsInfoLeftObject = blogJsonorder.getJSONObject(iithere);	
	     						thereselectab newsInfo14 = new thereselectab();
	     						newsInfo14.setDisplayorderValue(newsInfoLeftObject.isNull("DisplayorderValue") ? ""
	     									: newsInfoLeftObject.getString("DisplayorderValue"));
	     						newsInfo14.setDisplayorderName(newsInfoLeftObject.isNull("DisplayorderName") ? ""
	     									: newsInfoLeftObject.getString("DisplayorderName"));
	     						duitangsthere.add(newsInfo14);
	     						arrayAdapterthere.add(newsInfoLeftObject.getString("DisplayorderName"));
	     						  idthere = arrayAdapterthere.getPosition(newsInfoLeftObject.getString("DisplayorderValue"));
	     						 spin_two.setSelection(idthere); 
	     					}
	     					
	     					JSONArray  blogJsonthere= newjsonobjfour.getJSONArray("CouponUser");
	     					for (int iifour = 0; iifour < blogJsonthere.length(); iifour++) {
	     						JSONObject newsInfoLeftObject = blogJsonthere.getJSONObject(iifour);	
	     						fourselectab newsInfo13 = new fourselectab();
	     						newsInfo13.setUserLevel(newsInfoLeftObject.isNull("UserLevel") ? ""
	     									: newsInfoLeftObject.getString("UserLevel"));
	     						newsInfo13.setLevelName(newsInfoLeftObject.isNull("LevelName") ? ""
	     									: newsInfoLeftObject.getString("LevelName"));
	     						duitangsfour.add(newsInfo13);
	     						arrayAdapterfour.add(newsInfoLeftObject.getString("LevelName"));
	     						  idfour = arrayAdapterfour.getPosition(newsInfoLeftObject.getString("UserLevel"));
	     						spin_there.setSelection(idfour); 
	     					}
		     				} 	
	     				}
	     			}
	 			}catch(Exception e)
	 			{
	 				
	 			}
	    	}
		}};
		/**
		 * Loads one page of coupons off the UI thread. mType decides how the result enters the
		 * list: 1 puts it at the top and resets paging, while 2 appends it.
		 */
		private class ContentTask extends AsyncTask<String, Integer, List<shanghuyoutab>> {

			private  int mType=1;
			private Context mContext;
			public ContentTask(Context context,int type) {
			  super();
			  mContext=context;
			  mType=type;
			}		

			@Override
			protected List<shanghuyoutab> doInBackground(String... params) {
				try {
					return parseNewsJSON(params[0]);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(List<shanghuyoutab> result) {
				// Type 1 comes from the first load, from a refresh, a search or a filter change,
				// so paging restarts at 1.
				if(mType==1){
					listAdapter.addItemTop(result);
					pageNow=1;
					listAdapter.notifyDataSetChanged();
					mListView.stopRefresh();
					mListView.stopLoadMore();//运行中被跳过的加载更多也在此结束
					mListView.setRefreshTime(new Date().toLocaleString());
					// Only the first type-1 result fetches the filter options, so they are
					// requested at most once per activity.
					if(cesi==0)
					{
					    shaixuanselect();
					    cesi=1;	
					}
				}else if(mType==2){
					mListView.stopLoadMore();   
					mListView.stopRefresh();//运行中被跳过的刷新也在此结束
					listAdapter.addItemLast(result);
					listAdapter.notifyDataSetChanged();
					mListView.setRefreshTime(new Date().toLocaleString());
				}
				
			}

			@Override
			protected void onPreExecute() {
				
			}
			
			/**
			 * POSTs to url with the shared params and turns a data array of coupons into beans.
			 * Without a connection, json stays empty, the wrapped text fails to parse, and an
			 * empty list is returned. A failed POST also returns an empty list.
			 */
			public List<shanghuyoutab> parseNewsJSON(String url)throws IOException {     
				List<shanghuyoutab> duitangs = new ArrayList<shanghuyoutab>();
				String json ="";
				
				if(HttpUtil.checkConnection(mContext))
				{
					try{
						 json=HttpUtil.doPost(url, params);
					 }catch (Exception e) { 
						 Log.e("IOException is : ",e.toString());
						 e.printStackTrace(); 
						
						    return duitangs;
					 }	
				}
				
			
	    		try {
	    			
					String   jsontwo = "{lists:" +  json + "}";
					  
					if(jsontwo!=null)
	     			{
	     				JSONObject newsbject = new JSONObject(jsontwo);
	     				String blogsJson = newsbject.getString("lists"); 
	     				System.out.println("blogJson打印的值---------------->>>>>"+blogsJson);
	     				if(blogsJson!=null)
		     			 {
	     					JSONObject newsbjectop = new JSONObject(blogsJson);
	     					String  code=newsbjectop.getString("code");
	     				    String  mages=newsbjectop.getString("message");	
	     					System.out.println("打印code====>>>>>>>>"+code);
	     					System.out.println("打印mage====>>>>>>>>"+mages);
	     					// The data array is read before code is checked, so a reply without it
	     					// throws and is caught before the 400 toast can show.
	     					JSONArray blogJson = newsbjectop.getJSONArray("data"); 
	     					System.out.println("blogJson打印的值---------------->"+blogJson);
	     					// Code 400 yields no rows, only the trimmed message as a toast.
	     					if(code.equals("400"))
			     			{
			     				System.out.println("============执行============");
			     				// Drops the first six characters of the message; a 10-character
			     				// message shows only its last 4. A message of 6 characters or
			     				// fewer is shown whole.
			     				final String rest = mages.length() > 6 ? mages.substring(6, mages.length()) : mages;
			     				// parsing runs off the UI thread, so the toast is posted to it
			     				runOnUiThread(new Runnable() {
			     					@Override
			     					public void run() {
			     						Toast.makeText(ShanghuActivity.this, rest, 2).show();
			     					}
			     				});
			     			}
	     					// Code 200 turns each entry into a bean, with a missing or null field
	     					// stored as "". Any other code returns the empty list.
	     					if(code.equals("200"))
			     			{
	     	   				 for (int i = 0; i < blogJson.length(); i++) {
	    						JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);	
	    						shanghuyoutab newsInfo1 = new shanghuyoutab();
	    						newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? ""
	    									: newsInfoLeftObject.getString("ID"));
	    						newsInfo1.setCouponValue(newsInfoLeftObject.isNull("CouponValue") ? ""
	    									: newsInfoLeftObject.getString("CouponValue"));
	    						newsInfo1.setCouponStart(newsInfoLeftObject.isNull("CouponStart") ? ""
	    									: newsInfoLeftObject.getString("CouponStart"));
	    						newsInfo1.setCouponEnd(newsInfoLeftObject.isNull("CouponEnd") ? ""
	    									: newsInfoLeftObject.getString("CouponEnd"));
	    						newsInfo1.setCouponUser(newsInfoLeftObject.isNull("CouponUser") ? ""
	    									: newsInfoLeftObject.getString("CouponUser"));
	    						newsInfo1.setCouponPic(newsInfoLeftObject.isNull("CouponPic") ? ""
	    									: newsInfoLeftObject.getString("CouponPic"));
	    						newsInfo1.setCouponContent(newsInfoLeftObject.isNull("CouponContent") ? ""
	    									: newsInfoLeftObject.getString("CouponContent"));
	    						newsInfo1.setCouponTotal(newsInfoLeftObject.isNull("CouponTotal") ? ""
	    									: newsInfoLeftObject.getString("CouponTotal"));
	    						newsInfo1.setCouponTakeOff(newsInfoLeftObject.isNull("CouponTakeOff") ? ""
	    									: newsInfoLeftObject.getString("CouponTakeOff"));
	    						newsInfo1.setCouponTitle(newsInfoLeftObject.isNull("CouponTitle") ? ""
	    								: newsInfoLeftObject.getString("CouponTitle"));
	    						newsInfo1.setCreateTime(newsInfoLeftObject.isNull("CreateTime") ? ""
	    									: newsInfoLeftObject.getString("CreateTime"));
	    						
	    						duitangs.add(newsInfo1);
	    					}
			     			}   					
		     				} 		
	     			}
	 			}catch(Exception e)
	 			{
	 				e.printStackTrace();
	 				Log.e("e",e+"");
	 			}
			return duitangs;
			}
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.shanghu, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// The back arrow opens ViewPager_activity and closes this screen.
		case R.id.shanghu_imageView_back:
			intent.setClass(ShanghuActivity.this,ViewPager_activity.class);
			this.startActivity(intent);
			this.finish();
		    break;
		case R.id.shanghu_imageView_dianjisuosou:
			    // An empty search reloads the first page of the plain list and sets cesi, so the filter
			    // options are not requested after that. Later refreshes and load-mores are of the
			    // plain list again.
			    if (TextUtils.isEmpty(sousuo.getText().toString())) {  
			    	Toast.makeText(this, "请输入搜索的信息", Toast.LENGTH_SHORT).show();
			    	updown=0;
			    	AddItemToContainer(0,1);
			    	cesi=1;
		        } else {  	 
		        	// A new search starts from the first page.
		        	suosouxinxi=sousuo.getText().toString();
		        	updown=1;
		        	AddItemToContainersousuo(1,1);	
		        	listAdapter.notifyDataSetChanged();
		        }	
			break;
		default:
			break;
		}
		
	}
	/**
	 * Called by XListView on pull-down.
	 */
	@Override
	public void onRefresh() {
		System.out.println("监测下拉======>>>>>>>>>>>>>>s"+updown);
		// Refresh always asks for the first page of the current mode, with type 1 so the result replaces
		// the top.
		if(updown==0)
		{
			// Mode 0 repeats the plain list, 1 the search with the current keyword, and 2 the
			// filter with the current ids.
			AddItemToContainer(0,1);
		}else if(updown==1)
		{
			AddItemToContainersousuo(0,1);
		}else if(updown==2)
		{
			AddItemToContainershaixuan(0,1);
		}
		
		
	}

	/**
	 * Called by XListView on pull-up. pageNow is incremented before the request, so from page 1
	 * the next call asks for page 2. The increment also happens when the request is dropped
	 * because a task is running.
	 */
	@Override
	public void onLoadMore() {
		System.out.println("监测丄拉======>>>>>>>>>>>>>>s"+updown);
		if(updown==0)
		{
			AddItemToContainer(++pageNow,2);
			System.out.println("分页传递的值======================>"+pageNow);
		}else if(updown==1)
		{
			AddItemToContainersousuo(++pageNow,2);
		}else if(updown==2)
		{
			AddItemToContainershaixuan(++pageNow,2);
		}
	}
	/**
	 * Back press logic: a second back press within 2000 ms finishes the activity and reports it
	 * offline. Otherwise it shows a hint and records the time. Back presses are always consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次将退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				this.finish();
				dengluchaoshi();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}


	/**
	 * Fetches the filter options on a new thread using its own map with only the token, not the
	 * shared params. It posts the reply to handfive. On an exception nothing is posted, and the
	 * spinners stay empty.
	 */
	private void shaixuanselect()
	{	
		new Thread() { 
    		            
				public void run() {
			  		try{	
			  			  Map<String, String> params = new HashMap<String, String>();
				    	  params.put("token","YOUR_API_TOKEN");
				      	String url = Const.lianjieyuming+"?act=ShopSelectList";
				     	  String   result = HttpUtil.doPost(url, params);
				             Message mage = new Message();
				             mage.obj=result;
				       		handfive.sendMessage(mage);
			       	     }catch (Exception e) {
							e.printStackTrace();
						}
				}
			}.start();
		    } 
	 /**
	  * Shows a toast when no active network is reported. Otherwise it returns whether the active
	  * network is available.
	  */
	 private boolean NetWorkStatus() {
		ConnectivityManager cwjManager =(ConnectivityManager)ShanghuActivity.this.getSystemService(CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		boolean netSataus = true;
         if(cwjManager.getActiveNetworkInfo() != null)        //无连接返回null，不用在进行判断了
         	 netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
	
		else 
		{
			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
  }
	 
	      /**
	       * Runs after onCreate as well, so on a first start without a network the toast is shown
	       * twice.
	       */
	      @Override
	       protected void onResume() {
			super.onResume();
			NetWorkStatus();
		}
	    
		/**
		 * Posts the stored UID with IsOnline set to zaixian to SetIsOnline on a new thread. It is
		 * called after finish(), and the thread keeps running after the activity closes. The reply
		 * goes to handtwo.
		 */
		private void dengluchaoshi()
		{
		
		new Thread() {   
					public void run() {
				  		try{
				  			  Map<String, String> params = new HashMap<String, String>();
					    	  params.put("token","YOUR_API_TOKEN");
					    	  params.put("UID", uid);
					    	  params.put("IsOnline", zaixian);
					    	  System.out.println("查看在线状态====>>>>>>>>>>>>>"+zaixian);
					      	String url = Const.lianjieyuming+"?act=SetIsOnline";
					     	  String   result = HttpUtil.doPost(url, params);
					             Message msg = new Message();
					             msg.obj=result;
					             System.out.println("查看---------->>>>>>>>>"+msg.obj);
					       		handtwo.sendMessage(msg);
				       	     }catch (Exception e) {
								e.printStackTrace();
							}
					}
				}.start();
			    }	
		  /**
		   * Parses the SetIsOnline reply for code and message. Both outcomes are only logged, and
		   * parse errors are swallowed.
		   */
		  Handler handtwo = new Handler() {
		        @Override
				public void handleMessage(Message mage) {	
		        	huoquzhi = "{lists:" + mage.obj.toString() + "}";
		        	System.out.println("打印获取的值==============>>>>>>"+huoquzhi);
		        try {
					if(huoquzhi!=null)
					{
						JSONObject newjsonobjone = new JSONObject(huoquzhi);
						String  blogsJson = newjsonobjone.getString("lists"); 
						System.out.println("打印blogsJson的值-------------->"+blogsJson);
						if(blogsJson!=null)
						{
							JSONObject newjsonobjtwo = new JSONObject(blogsJson);
							String  code = newjsonobjtwo.getString("code");
							String  masge = newjsonobjtwo.getString("message");
							System.out.println("code的值------------>"+code);
							System.out.println("masge的值----------->"+masge);
							if(code.equals("200"))
							{
								System.out.println("==========用户离线==========");
							}else
							{
								System.out.println("==========用户离线==========");
							}
						}	
					}
				}catch(Exception e)
				{
					
				}
	      }};

	     
}
