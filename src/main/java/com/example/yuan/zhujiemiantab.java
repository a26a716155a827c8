/*
 * Simple holder for one url string, read and set through accessors.
 */
package com.example.yuan;

public class zhujiemiantab {
	
	String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
