/*
 * Plain holder whose package-private fields can also be read directly inside com.example.tab. The
 * setters store values unchanged, nulls included.
 */
package com.example.tab;

/**
 * A house type id and its name for the customer form's intent spinner, both Strings.
 */
public class adduesrtab {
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
