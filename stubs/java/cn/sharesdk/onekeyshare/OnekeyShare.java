/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare), which no registry serves.
 * Only the setters and show() that the app calls. show() shares nothing: it keeps the last share
 * that was handed to it in lastShown, so that what the app hands over can be seen.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	public static OnekeyShare lastShown;

	public String title, titleUrl, text, imageUrl, url, comment, site, siteUrl;
	public OneKeyShareCallback callback;

	/**
	 * Ignored here; ShareSDK's OnekeyShare turns off single sign-on when authorizing.
	 */
	public void disableSSOWhenAuthorize() {
	}

	/**
	 * Posts no notification here: the icon and title are dropped.
	 */
	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setCallback(OneKeyShareCallback callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		lastShown = this;
	}
}
