/*
 * Simple bean with package-private fields visible within com.example.tab. Setters store whatever
 * they are given, including null.
 */
package com.example.tab;

/**
 * A pay type id and its name for the commission settlement spinner, both Strings.
 */
public class endyongtab {
	String ID;
	String TypeName;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

}
