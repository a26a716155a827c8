/*
 * Bean with package-private fields visible inside com.example.tab. Setters store values unchanged.
 */
package com.example.tab;

/**
 * An id and its name for the reception detail's drop-down list, both Strings.
 */
public class xialatab {
	String ID;
	String Name;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
