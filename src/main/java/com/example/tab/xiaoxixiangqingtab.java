/*
 * Holds a message detail that Gson decodes, matching JSON keys to these exact field names.
 */
package com.example.tab;

//消息详情的Json数据
public class xiaoxixiangqingtab {
	 public String ID;
	 public String Title;
	 public String NewsPic;
	 public String Content;
	 public String Createtime;
}
