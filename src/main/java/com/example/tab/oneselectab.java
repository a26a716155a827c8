/*
 * Bean with package-private fields readable inside com.example.tab. Setters copy values in
 * unchanged, including null.
 */
package com.example.tab;

/**
 * A shop category id and its name, both Strings.
 */
public class oneselectab {
	String CateID;
	String CateName;

	public String getCateID() {
		return CateID;
	}

	public void setCateID(String cateID) {
		CateID = cateID;
	}

	public String getCateName() {
		return CateName;
	}

	public void setCateName(String cateName) {
		CateName = cateName;
	}

}
