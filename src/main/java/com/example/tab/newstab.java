/*
 * Holds one item as four Strings (ID, Createtime, Title and Pcate) behind getters and setters;
 * Createtime stays text, so sorting by it compares strings rather than times.
 */
package com.example.tab;

public class newstab {
	String ID;
	String Createtime;
	String Title;
	String Pcate;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCreatetime() {
		return Createtime;
	}

	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getPcate() {
		return Pcate;
	}

	public void setPcate(String pcate) {
		Pcate = pcate;
	}

}
