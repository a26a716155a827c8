/*
 * Stand-in for ShareSDK's one-key-share callback, which no registry serves. It receives nothing.
 */
package cn.sharesdk.onekeyshare;

/**
 * Empty here; ShareSDK's version implements PlatformActionListener.
 */
public class OneKeyShareCallback {
}
