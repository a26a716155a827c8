/*
 * Holds one record of nine text fields behind getters and setters, with no other logic. Every
 * field is a package-private String that stays null until its setter runs. Setters store the
 * argument as given, with no trimming, parsing or validation, so any numeric-looking value such as
 * MianJi stays text and callers must convert it themselves.
 */
package com.example.tab;

public class addyixiangtab {

	String ID;
	String Thumb;
	String TypeName;
	String MianJi;
	String HuXing;
	String Address;
	String YouShi;
	String Tel;
	String panduan;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getThumb() {
		return Thumb;
	}

	public void setThumb(String thumb) {
		Thumb = thumb;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getMianJi() {
		return MianJi;
	}

	public void setMianJi(String mianJi) {
		MianJi = mianJi;
	}

	public String getHuXing() {
		return HuXing;
	}

	public void setHuXing(String huXing) {
		HuXing = huXing;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getYouShi() {
		return YouShi;
	}

	public void setYouShi(String youShi) {
		YouShi = youShi;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getPanduan() {
		return panduan;
	}

	public void setPanduan(String panduan) {
		this.panduan = panduan;
	}
	
	
	

}
