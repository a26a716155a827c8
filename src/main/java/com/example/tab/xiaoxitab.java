/*
 * Holds one message list entry: ID, title, creation time, content text and the strings pandan and
 * pandanxiaoxi, all plain strings with getters and setters and no validation.
 */
package com.example.tab;

public class xiaoxitab {
	/**
	 * The fields are package-private, so code in com.example.tab can also read and write them
	 * without going through the accessors.
	 */
	String ID;
	String Title;
	String Createtime;
	String Titlecontent;
	String pandan;
	String pandanxiaoxi;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getCreatetime() {
		return Createtime;
	}
	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}
	public String getTitlecontent() {
		return Titlecontent;
	}
	public void setTitlecontent(String titlecontent) {
		Titlecontent = titlecontent;
	}
	public String getPandan() {
		return pandan;
	}
	public void setPandan(String pandan) {
		this.pandan = pandan;
	}
	public String getPandanxiaoxi() {
		return pandanxiaoxi;
	}
	public void setPandanxiaoxi(String pandanxiaoxi) {
		this.pandanxiaoxi = pandanxiaoxi;
	}
	
	
	
	
}
