/*
 * Shows the signed-in user's customers as a paged list with pull-to-refresh and load-more, and two
 * spinners that filter it. Each list request goes through ContentTask, which posts the shared
 * params map to either the unfiltered or the filtered action and parses the reply into myusertab
 * rows. After the first refreshed page arrives, shaixuanselect fetches the filter options on a
 * worker thread and hands them to handfive, which fills the spinner adapters and the parallel bean
 * lists on the UI thread. The updown field records which endpoint the last spinner choice picked,
 * so later refresh and load-more gestures reuse it.
 */
package com.example.zhuanyong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.myuseradpater;
import com.example.tab.mykehuselecttabone;
import com.example.tab.mykehuselecttabtwo;
import com.example.tab.myusertab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.XListView;
import com.example.yuan.XListView.IXListViewListener;
import com.selnetec.daren.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyuserActivity extends Activity implements OnClickListener,IXListViewListener{
	private ImageView backshouye,adduser;
	private static final String[] countries = {
                                          };//第一个spinner单项选择的分类数据
	
	/**
	 * Shared by every list request and read by ContentTask on its background thread; entries are
	 * only overwritten, never removed, so filter keys put by a filtered request are still present
	 * on later unfiltered requests.
	 */
	Map<String, String> params = new HashMap<String, String>();
	private myuseradpater listAdapter;
	private List<String> allCountries;//第一个下拉列表的列表
	private ArrayAdapter<String> arrayAdapter;//第一个下拉列表的适配器
	
	
	private List<String> allCountriestwo;//第二个下拉列表的列表
	private ArrayAdapter<String> arrayAdaptertwo;//第二个下拉列表的适配器
	
	private XListView mListView;
	/**
	 * Page number of the last page requested; load-more pre-increments it and each type 1 result
	 * sets it back to 1.
	 */
	private int pageNow=1;
	private int kongzhi=0;//控制下拉列表的数据只获取一次
	/**
	 * Selects the endpoint for refresh and load-more: 0 means the unfiltered list, 2 means the
	 * filtered list; other values make both gestures do nothing.
	 */
	private int updown=0;
	/**
	 * Created but never executed, so its status is PENDING and the first RUNNING check in
	 * AddItemToContainer passes.
	 */
	ContentTask task = new ContentTask(this, 2);
	/**
	 * Starts an unfiltered page request; type 1 results go to the top of the list, type 2 results
	 * are appended.
	 */
	private void AddItemToContainer(int pageindex, int type) 
	{
			// Only one request runs at a time; a call made while the current task is RUNNING is
			// dropped without queuing.
			if (task.getStatus() != Status.RUNNING) {
			//添加token和uid
   		      params.put("token", "YOUR_API_TOKEN");
   		      System.out.println("打印uid的值"+uid);
   		      // uid must already be loaded by initew, otherwise the value put here is null.
   		      params.put("UID", uid);
			String requestURL = Const.lianjieyuming+"?act=MyCustomList&pageNow="+pageindex;
			task = new ContentTask(this, type);
			task.execute(requestURL);
		}
		
	}
	/**
	 * Same as AddItemToContainer but calls the filtered action and also sends both spinner ids
	 * from the fields below.
	 */
	private void AddItemToContainershaixuan(int pageindex, int type) 
	{
			if (task.getStatus() != Status.RUNNING) {
				//添加token，uid和筛选记录
	   		      params.put("token", "YOUR_API_TOKEN");
	   		      System.out.println("打印uid的值---->>>>>"+uid);
	   		      params.put("UID", uid);
	   		      //添加两个选择的id值
	   		      params.put("CustomProcess", xuanzeidone);//分类id值
	   		      params.put("Displayorder",xuanzeidtwo);
	   		      
	   		      System.out.println("打印xuanzeidone的值--->>>>"+xuanzeidone);
	   		      System.out.println("打印xuanzeidtwo的值--->>>>"+xuanzeidtwo);
			String requestURL = Const.lianjieyuming+"?act=MyCustomListSelect&pageNow="+pageindex;
			task = new ContentTask(this, type);
			task.execute(requestURL);
		}
		
	}
	Spinner spin_one=null;
	Spinner spin_two=null;
	/**
	 * Id of the first spinner's choice; together with xuanzeidtwo it decides whether a choice
	 * reloads the filtered or unfiltered list.
	 */
	String xuanzeidone="0";//第一个选择的id
	/**
	 * Starts at -1, so the unfiltered branch in the spinner listeners (both ids "0") is not
	 * reached until the second spinner has reported an id of "0".
	 */
	String xuanzeidtwo="-1";//第二个选择的默认id
	
	TextView selectxuanzeone,selectxuanzetwo,fenlei,selectxuanzethere,selectxuanzefour;
	String selectcontent;//获取到的数据
	String suosouxinxi;
	String slectonecontent = "所有分类";
	String huoquzhi;
	/**
	 * Set to 1 after the first spinner's first callback, so that initial callback only records the
	 * id and later ones reload the list; two plays the same role for the second spinner.
	 */
	private int one=0;
	private int two=0;
	//获取uid，为了查找uid分类所有信息
	 String uid;
	 
	 
	 String zaixian="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myuser);
		NetWorkStatus();
		backshouye = (ImageView) findViewById(R.id.imageViewbackzhuanyong);
		adduser = (ImageView) findViewById(R.id.imageViewtianjia);
		
		initew();
		mListView = (XListView) findViewById(R.id.xListView_myuser);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		listAdapter = new myuseradpater(this);
		// add data to listAdapter
		mListView.setAdapter(listAdapter);
		// First request is type 1, so its result triggers the one-time shaixuanselect call in
		// onPostExecute.
		AddItemToContainer(pageNow, 1);
		
		spin_one = (Spinner) findViewById(R.id.spinner_myusersele_one);
		spin_two = (Spinner) findViewById(R.id.spinner_myusersele_two);
		
		
		//初始化一个spinner的适配器
			allCountries = new ArrayList<String>();
			System.out.println("打印第一个下拉列表的数据>>>>>>>>>>>>>>>>"+allCountries);
			for(int i=0; i<countries.length; i++)
			 {
				System.out.println("打印第一个下拉列表的值==============>>>>>>"+countries[i]);
			    allCountries.add(countries[i]); //为列表的添加数据
			 } 
			 
			System.out.println("打印添加后的下拉列表的数据>>>>>>>>>>>>>>>>"+allCountries);
			
			// The adapter starts empty; handfive adds the option names as the server returns them.
			arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
			
			System.out.println("查看值===================>>>>"+arrayAdapter.toString());
			
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//设置下拉列表的风格         
			spin_one.setAdapter(arrayAdapter); //将adapter 添加到spinner中
			
			spin_one.setOnItemSelectedListener(new OnItemSelectedListener() { 
			    //选择监听
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Position maps straight into duitangsone because handfive adds each bean and
					// its name to the adapter in the same order.
					mykehuselecttabone  bean = getItem(position);
				
			        selectxuanzeone = ((TextView)view);//选择的值
			       
			        slectonecontent= selectxuanzeone.getText().toString();
			        
			        System.out.println("=============0================");
			        System.out.println("选择的值one---------------->"+xuanzeidone);
			        
			        System.out.println("选择的值two---------------->"+xuanzeidtwo);
			        
			        // Only acts when the shown text matches the bean name at that position.
			        // Example: picking position 2 whose bean is named like the view text sets
			        // xuanzeidone to that bean's CustomProcessID.
			        if (MyuserActivity.this.selectxuanzeone.getText().toString().equals(bean.getCustomProcessName())) {
			        	
						System.out.println("对应的oneid---------------->"+bean.getCustomProcessID());
						xuanzeidone=bean.getCustomProcessID();
					   // Both ids "0" loads the unfiltered first page and sets updown 0; any other
					   // pair loads the filtered first page and sets updown 2, but only after the
					   // first callback.
					   if (xuanzeidone.equals("0")) {
						if (xuanzeidtwo.equals("0")) {
							
							 AddItemToContainer(1, 1);
							   listAdapter.notifyDataSetChanged();
							   updown=0;
						} else {
							//下面是判断第一次是否执行done
							if (one==1) {
								System.out.println("第一次是否执行");
								
								 AddItemToContainershaixuan(1, 1);
								   listAdapter.notifyDataSetChanged();
								   updown=2;
							}
							
							
						}
					} else {
						//下面是判断第一次是否执行done
						if (one==1) {
						System.out.println("第一次是否执行");
							
							 AddItemToContainershaixuan(1, 1);
							   listAdapter.notifyDataSetChanged();
							   updown=2;
						}
						
						
					}
			        	
					}
			        
			        // xuanzeidone starts as "0" and is only replaced by bean ids, so this sets one
			        // to 1 on every callback, including the first.
			        if (xuanzeidone!=null) {
						System.out.println("是否执行");
					    one=1;
					}
			        
			}
				private mykehuselecttabone getItem(int position) {
				    
					  
					// Throws if position is outside duitangsone, which holds exactly the beans
					// added by handfive.
					return duitangsone.get(position);
				}
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				
			      }); //选择监听					


			allCountriestwo = new ArrayList<String>();
			 for(int i=0; i<countriestwo.length; i++)
			 {
			    allCountriestwo.add(countriestwo[i]); //为列表的添加数据
			 } 
			 
			arrayAdaptertwo = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
			
			arrayAdaptertwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//设置下拉列表的风格         
			spin_two.setAdapter(arrayAdaptertwo); //将adapter 添加到spinner中
			
			// Mirrors the first spinner's listener, using the DisplayorderList beans, xuanzeidtwo
			// and the flag two.
			spin_two.setOnItemSelectedListener(new OnItemSelectedListener() { 
			    //选择监听
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					mykehuselecttabtwo  bean = getItem(position);
					 
				        selectxuanzefour = ((TextView)view);//选择的值
				        
				        System.out.println("============3==============");
				        
				        System.out.println("选择的值selectxuanzefour---------------->"+selectxuanzefour.getText().toString());
				    
				        
				        // Match on DisplayorderName; the bean's DisplayorderID becomes xuanzeidtwo
				        // and is sent as Displayorder in filtered requests.
				        if (MyuserActivity.this.selectxuanzefour.getText().toString().equals(bean.getDisplayorderName())) {
				        	
							System.out.println("对应的selectxuanzefourid---------------->"+bean.getDisplayorderID());
							xuanzeidtwo=bean.getDisplayorderID();
							
							System.out.println("选择的值one---------------->"+xuanzeidone);
							System.out.println("选择的值two---------------->"+xuanzeidtwo);
							
							
							
							// Same decision table as the first spinner: "0"/"0" reloads
							// unfiltered, anything else reloads filtered once two is 1.
							if (xuanzeidone.equals("0")) {
								if (xuanzeidtwo.equals("0")) {
									
									 AddItemToContainer(1, 1);
									   listAdapter.notifyDataSetChanged();
									   updown=0;
								} else {
									//下面是判断第一次是否执行done
									if (two==1) {
									System.out.println("第一次是否执行");
										
										 AddItemToContainershaixuan(1, 1);
										   listAdapter.notifyDataSetChanged();
										   updown=2;
									}
								}
								
							} else {
							//下面是判断第一次是否执行done
							if (two==1) {
							System.out.println("第一次是否执行");
								
								 AddItemToContainershaixuan(1, 1);
								   listAdapter.notifyDataSetChanged();
								   updown=2;
							}
							
							
						}
				        
				        }
				        
				        
				       
				        // Sets two to 1 after the first callback so later selections trigger a
				        // reload.
				        if (xuanzeidtwo!=null) {
							System.out.println("是否执行");
						    two=1;
						}
					
			}
				private mykehuselecttabtwo getItem(int position) {
				
					return duitangstwo.get(position);
				}
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				
			      }); //选择监听
		backshouye.setOnClickListener(this);
		adduser.setOnClickListener(this);
	}
	/**
	 * Reads the UID saved under "user_info"; an absent key yields an empty string.
	 */
	private void initew() {
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		uid = sp.getString("UID", "");
		
	}
	@Override
	public void onRefresh() {
		if (updown==0) {
			AddItemToContainer(0, 1);
		}
		if (updown==2) {
			AddItemToContainershaixuan(0, 1);
		}
		
	}

	@Override
	public void onLoadMore() {
		if (updown==0) {
			AddItemToContainer(++pageNow, 2);
		}
		if (updown==2) {
			AddItemToContainershaixuan(++pageNow, 2);
		}
		
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.myuser, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		 switch (v.getId()) {
		case R.id.imageViewbackzhuanyong:
			finish();
			break;
		case R.id.imageViewtianjia:
			intent.setClass(MyuserActivity.this, AddkehuActivity.class);
			MyuserActivity.this.startActivity(intent);
			// Finishing here means this list is no longer in the back stack once the add screen
			// opens.
			MyuserActivity.this.finish();
			break;

		default:
			break;
		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * Shows a toast when there is no active network; otherwise the result is the active network's
	 * availability.
	 */
	private boolean NetWorkStatus() {
        ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        cwjManager.getActiveNetworkInfo();
        boolean netSataus = true;
        if (cwjManager.getActiveNetworkInfo() != null) {
        	netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		}else {
			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}
        return netSataus;
       
    }
	
	
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
		
	}
	/**
	 * One task object per request; mType decides in onPostExecute whether rows are put at the top
	 * (1, refresh) or appended (2, load more).
	 */
	private class ContentTask extends AsyncTask<String, Integer, List<myusertab>> {
		   private int mType = 1;
		   private Context mContext;
		   public ContentTask(Context context, int type) {
		      super();
		     //   初始化网络解析数据
		      mContext = context;//第一个参数获取到的是MyuserActivity.this
		      mType = type;//第二个参数是加载类型，1为刷新，2为加载更多
		   }
        
		   @Override
		   protected List<myusertab> doInBackground(String... params)
		   {   
			 //返回数据类型
			  List<myusertab> duitangs = null;          
		      try {
		    	//调用自己解析数据的函数
		      	duitangs=parseNewsJSON(params[0]);
		         
		      } catch (IOException e) {
		         e.printStackTrace();
		      }
		         //将保存好的数据传输到postExceute方法
		      return duitangs;
		   }
		   @Override
		   protected void onPreExecute() {
		     //任务启动，可以在这显示一个对话框，这里简单处理 
		   }
 @Override
		   protected void onPostExecute(List<myusertab> result) {
		      if (mType == 1) {
		   	   listAdapter.addItemTop(result);
				 pageNow= 1;
				 listAdapter.notifyDataSetChanged();
				mListView.stopRefresh();
				mListView.stopLoadMore();//运行中被跳过的加载更多也在此结束
				mListView.setRefreshTime(new Date().toLocaleString());
				//一进来执行这个原因，保存第一个界面下的所有数据，so只执行一次
				if (kongzhi==0) {
					 shaixuanselect();//对两个下拉列表进行数据填充
					 kongzhi=kongzhi+1;
				}
				
		      } else if (mType == 2) {
		    	  // Stops both indicators because the guard in AddItemToContainer may have dropped
		    	  // a refresh started while this load was running.
		    	  mListView.stopLoadMore();
		    	  mListView.stopRefresh();//运行中被跳过的刷新也在此结束
		    	  listAdapter.addItemLast(result);
			      listAdapter.notifyDataSetChanged();
			      mListView.setRefreshTime(new Date().toLocaleString());
		    }
		      	    	  
		   }
		   /**
		    * Posts to the given URL with the shared params and turns the reply's "data" array into
		    * rows; a failed post returns an empty list, and a parse failure returns the rows
		    * gathered before it.
		    */
		   public List<myusertab> parseNewsJSON(String url) throws IOException 
		   {
			   ArrayList<myusertab> duitangs = new ArrayList<myusertab>();
	            String json = "";
	            // When the connection check fails, no request is made and json keeps its initial
	            // value; the parse below then runs on that value.
	            if(HttpUtil.checkConnection(mContext))
	            {
	            //出现异常说明网络链接出现了错误
	            	try {
	                  //调用封装类,通过Url获得json文件
	                  json = HttpUtil.doPost(url,params);
	                 
	            	} catch (Exception e) {
	            		Log.e("IOException is : ", e.toString());
	            		e.printStackTrace();
	            		return duitangs;
				    }
	            }
	            try {
				    // The reply is wrapped as the value of "lists" and read back as text, so it
				    // must itself be a JSON object. Example: {"data":[{"ID":"5"}]} yields one row
				    // with ID "5".
				    String jsontwo = "{lists:"+json+"}";
				    //为其添加{}键值对
				    if (jsontwo != null) {
						String blogsJson=new JSONObject(jsontwo).getString("lists");
					
						if (blogsJson!=null) {
							JSONObject  jsonobject = new JSONObject(blogsJson);
							JSONArray blogJson = jsonobject.getJSONArray("data");
						
						
						//开始解析json的数据
				      for (int i = 0; i < blogJson.length(); i++) {
				         JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
				            
				         myusertab myuser = new myusertab(); 
				         // JSON null or a missing field both become "", so every row field is
				         // non-null.
				         myuser.setID(newsInfoLeftObject.isNull("ID")?"":newsInfoLeftObject.getString("ID"));
				         System.out.println("打印id的值-------------->"+newsInfoLeftObject.optString("ID"));
				         myuser.setCreateTime(newsInfoLeftObject.isNull("CreateTime")?"":newsInfoLeftObject.getString("CreateTime"));
				         System.out.println("打印CreateTime的值-------------->"+newsInfoLeftObject.optString("CreateTime"));
				         
				         myuser.setCustomImportant(newsInfoLeftObject.isNull("CustomImportant")?"":newsInfoLeftObject.getString("CustomImportant"));
				         System.out.println("打印CustomImportant的值-------------->"+newsInfoLeftObject.optString("CustomImportant"));
				         
				         myuser.setCustomIntent(newsInfoLeftObject.isNull("CustomIntent")?"":newsInfoLeftObject.getString("CustomIntent"));
				         myuser.setCustomName(newsInfoLeftObject.isNull("CustomName")?"":newsInfoLeftObject.getString("CustomName"));
				         myuser.setCustomPhone(newsInfoLeftObject.isNull("CustomPhone")?"":newsInfoLeftObject.getString("CustomPhone"));
				         myuser.setCustomProcess(newsInfoLeftObject.isNull("CustomProcess")?"":newsInfoLeftObject.getString("CustomProcess"));
				         duitangs.add(myuser); 
				      }
				      return duitangs;     
				      }   
			     }  
			 } catch (Exception e) {
				 
				 e.printStackTrace();
				Log.e("e",e+"");
			  } 
			return duitangs;
	     } 
 
	}
	ArrayList<mykehuselecttabone> duitangsone = new ArrayList<mykehuselecttabone>();
	/**
	 * Fetches the spinner options on a new thread because HttpUtil.doPost is a blocking network
	 * call; the reply goes to handfive so the adapters are touched only on the UI thread.
	 */
	private void shaixuanselect() {
		new Thread(){
		    	@Override
	              public void run() {
	            	  try {
	            		      // A local map holding only the token, separate from the shared
	            		      // params field, so this call does not change list requests.
	            		      Map<String, String> params = new HashMap<String, String>();
	            		      params.put("token", "YOUR_API_TOKEN");
	            		      String restString = HttpUtil.doPost(Const.lianjieyuming+"?act=MyCustomListSelectGet", params);
	            		      	Message mage = new Message();
							 	mage.obj = restString;
								// If doPost throws, no message is sent and both spinners stay
								// empty.
								handfive.sendMessage(mage);
	            		} catch (Exception e) {
	            			e.printStackTrace();
	            		}
	            		
	            	}	
	            }.start();;
	}
	
ArrayList<mykehuselecttabtwo> duitangstwo = new ArrayList<mykehuselecttabtwo>();
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may update spinners and adapters.
	 */
	Handler handfive= new Handler(){
	    	@Override
	    	public void handleMessage(Message mage) {
	    		// "noInternet" is the reply text checked for a connection or fetch failure; only a
	    		// toast is shown and the spinners stay empty.
	    		if (mage.obj.toString().equals("noInternet")) {
	    			Toast.makeText(MyuserActivity.this, "网络连接错误或数据获取错误", 2).show();
				} else {
					
					// Same wrapping as parseNewsJSON; the reply's "data" must be an object holding
					// the CustomProcessList and DisplayorderList arrays.
					selectcontent="{lists:"+mage.obj.toString()+"}";
					//获取到选择框的内容
				    System.out.println("下拉列表的内容===================>>>>"+selectcontent);
				    try {
						if (selectcontent!=null) {
							String blogsJsonone=new JSONObject(selectcontent).getString("lists");
							if (blogsJsonone!=null) {
								
								String blogJsontwo=new JSONObject(blogsJsonone).getString("data");
								if (blogJsontwo!=null) {
									JSONObject  newsbjectwo = new JSONObject(blogJsontwo);
									
								
									//获取第一个分类列表的Id和name------------>>>>>>>>>>>>>>>>>>
								   JSONArray CustomProcessList = newsbjectwo.getJSONArray("CustomProcessList");
								  
								    // Each entry is added to duitangsone and arrayAdapter in the
								    // same step, keeping list index and spinner position aligned
								    // for getItem.
								    for ( int i = 0; i < CustomProcessList.length(); i++) {
								        JSONObject newsInfoLeftObject = CustomProcessList.getJSONObject(i);
								        
								        mykehuselecttabone newsInfo1 = new mykehuselecttabone();
								      
								       //注意这里的id是CustomProcessID而不是ID
								        newsInfo1.setCustomProcessID(newsInfoLeftObject.isNull("CustomProcessID")?"":newsInfoLeftObject.getString("CustomProcessID"));
								        newsInfo1.setCustomProcessName(newsInfoLeftObject.isNull("CustomProcessName")?"":newsInfoLeftObject.getString("CustomProcessName"));
				                            
								                // Entries are appended, not replaced; this runs only
								                // once because shaixuanselect is triggered once per
								                // activity.
								                duitangsone.add(newsInfo1);
								                arrayAdapter.add(newsInfoLeftObject.getString("CustomProcessName"));
								                int spinnerpostiow =arrayAdapter.getPosition(newsInfoLeftObject.getString("CustomProcessID"));
									      		spin_two.setSelection(spinnerpostiow);
					                          
								    }

									//获取第二个分类列表的Id和name------------>>>>>>>>>>>>>>>>>>
									JSONArray DisplayorderList = newsbjectwo.getJSONArray("DisplayorderList");
								    // Fills the second spinner the same way, keeping duitangstwo
								    // aligned with arrayAdaptertwo.
								    for ( int i = 0; i < DisplayorderList.length(); i++) {
								        JSONObject newsInfoLeftObject = DisplayorderList.getJSONObject(i);
								        
								        mykehuselecttabtwo newsInfo1 = new mykehuselecttabtwo();
								                
								       //注意这里的id是DisplayorderID而不是ID
								                newsInfo1.setDisplayorderID(newsInfoLeftObject.isNull("DisplayorderID")?"":newsInfoLeftObject.getString("DisplayorderID"));
								                newsInfo1.setDisplayorderName(newsInfoLeftObject.isNull("DisplayorderName")?"":newsInfoLeftObject.getString("DisplayorderName"));
				                            
								                duitangstwo.add(newsInfo1);
								                arrayAdaptertwo.add(newsInfoLeftObject.getString("DisplayorderName"));
								                int spinnerpostiow =arrayAdaptertwo.getPosition(newsInfoLeftObject.getString("DisplayorderID"));
									      		spin_two.setSelection(spinnerpostiow);
					                          
								    }
								    
								}
							}
						}
					} catch (Exception e) {
					}
						    
				}
	}	
};
	 /**
	  * Empty, so the loop in onCreate adds nothing and the second spinner's entries come only from
	  * handfive.
	  */
	 private static final String[] countriestwo = new String[0];
}
