package com.selnetec.daren;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.example.yuan.Const;

/**
 * The start (README): the backend stand-in and the app from its launcher, FirstActivity, under
 * Robolectric; prints the screen that it reaches and what that screen shows, then has the push
 * stand-in deliver a message. Not part of the tests.
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("== backend stand-in at " + server.script());
		Activity screen = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent next;
		// Only the newest screen's queue is read, so each screen leads to at most one successor;
		// the loop ends as soon as a screen has started nothing.
		while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		System.out.println("== screen reached: " + screen.getClass().getName());
		show(screen.getWindow().getDecorView());
		PushManager.standInSendMessage(screen, "欢迎使用，新盘信息将推送到这里");
		// The pushed message's handling is posted to the main looper, so without this idle the
		// count printed below could still be the old one.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== pushed messages unread: " + Const.shulian + ", push channel: "
				+ screen.getSharedPreferences("user_info", 0).getString("channelId", ""));
	}

	/**
	 * A view that is not VISIBLE is skipped together with its whole subtree. An empty TextView
	 * prints its hint in parentheses, and with no hint it prints "(null)".
	 */
	private static void show(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
			System.out.println("==   " + view.getClass().getSimpleName() + ": " + shown);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
