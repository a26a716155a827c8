/*
 * Keeps one boolean bind flag in the private "pre_tuisong" preferences file. bind and unbind write
 * it, and isBind reads it, returning false until bind has run once.
 */
package com.example.yuan;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtils {

	/**
	 * 是否绑定
	 */
    public static boolean isBind(Context context){
		SharedPreferences sp = context.getSharedPreferences("pre_tuisong", Context.MODE_PRIVATE);
		return sp.getBoolean(BIND__FLAG, false);
	}
    
	
	public static void bind(Context context){
		SharedPreferences sp = context.getSharedPreferences("pre_tuisong", Context.MODE_PRIVATE);
		// commit writes the value before it returns, so an isBind call made right afterwards sees
		// it.
		sp.edit().putBoolean(BIND__FLAG, true).commit();
	}
	
	public static void unbind(Context context){
		SharedPreferences sp = context.getSharedPreferences("pre_tuisong", Context.MODE_PRIVATE);
		sp.edit().putBoolean(BIND__FLAG, false).commit();
	}
	
	private static final String BIND__FLAG="bind_flag";
	
}
