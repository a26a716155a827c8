/*
 * Holds a phone number and its verification code as public strings.
 */
package com.example.tab;

public class zhuceyanzhengtab {
	public String Phone;//手机号
	public String CheckPhone;//验证码
}
