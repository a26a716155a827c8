/*
 * Describes one menu entry as five Strings (MID, MenuName, MenuEnName, MenuURL and MenuIco), with
 * getters and setters that store and return values unchanged. MenuURL and MenuIco are kept as raw
 * text, and nothing here opens or checks them.
 */
package com.example.tab;

public class munetab {
	String MID;
	String MenuName;
	String MenuEnName;
	String MenuURL;
	String MenuIco;

	public String getMID() {
		return MID;
	}

	public void setMID(String mID) {
		MID = mID;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public String getMenuEnName() {
		return MenuEnName;
	}

	public void setMenuEnName(String menuEnName) {
		MenuEnName = menuEnName;
	}

	public String getMenuURL() {
		return MenuURL;
	}

	public void setMenuURL(String menuURL) {
		MenuURL = menuURL;
	}

	public String getMenuIco() {
		return MenuIco;
	}

	public void setMenuIco(String menuIco) {
		MenuIco = menuIco;
	}

}
