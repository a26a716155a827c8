/*
 * Pairs a UserLevel value with its LevelName as two Strings that are null until set; the accessors
 * store and return them unchanged.
 */
package com.example.tab;

public class fourselectab {
	String UserLevel;
	String LevelName;

	public String getUserLevel() {
		return UserLevel;
	}

	public void setUserLevel(String userLevel) {
		UserLevel = userLevel;
	}

	public String getLevelName() {
		return LevelName;
	}

	public void setLevelName(String levelName) {
		LevelName = levelName;
	}

}
