/*
 * Application subclass holding one static String-to-Long map, which stays null until something
 * assigns it.
 */
package com.example.yuan;

import android.app.Application;

import java.util.Map;

public class App extends Application {
		public static Map<String, Long> map;
}
