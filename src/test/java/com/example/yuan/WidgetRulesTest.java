/*
 * Tests two custom widgets in bare Activities, with the main looper driven by hand. XListView must
 * call onRefresh after a long downward drag and onLoadMore on a footer tap. TimeButton must
 * disable itself and count down each second before restoring its first text.
 */
package com.example.yuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.selnetec.daren.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	/**
	 * Builds a one-pointer event at x 50 and the given y, with matching down and event times, then
	 * dispatches it and recycles it.
	 */
	private static void touch(View v, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, 50, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void xListViewRefreshesOnPullAndLoadsMoreFromFooter() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Slot 0 counts refreshes and slot 1 counts load-mores; an array lets the anonymous
		// listener change them.
		final int[] calls = new int[2];
		final XListView list = new XListView(activity, null);
		list.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				calls[0]++;
			}

			public void onLoadMore() {
				calls[1]++;
			}
		});
		list.setPullLoadEnable(true);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "一", "二" }));
		activity.setContentView(list);
		// Runs pending layout work so the list has its header and footer before touches arrive.
		shadowOf(Looper.getMainLooper()).idle();

		touch(list, MotionEvent.ACTION_DOWN, 10);
		// Thirteen moves from y 40 to 400 in steps of 30 pull the header far down; the release
		// then starts one refresh and no load-more.
		for (int y = 40; y <= 400; y += 30) {
			touch(list, MotionEvent.ACTION_MOVE, y);
		}
		touch(list, MotionEvent.ACTION_UP, 400);
		assertEquals(1, calls[0]);
		assertEquals(0, calls[1]);
		list.stopRefresh();

		list.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		assertEquals(1, calls[1]);
		assertEquals(1, calls[0]);
	}

	@Test
	public void timeButtonCountsDownAndComesBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] clicks = new int[1];
		TimeButton button = new TimeButton(activity, null);
		button.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(3 * 1000);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clicks[0]++;
			}
		});

		button.performClick();
		assertEquals(1, clicks[0]);
		assertFalse(button.isEnabled());
		assertEquals("3秒后重新获取", button.getText().toString());

		// After one second the shown count drops from 3 to 2; two more seconds end the 3000 ms
		// length.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2秒后重新获取", button.getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(button.isEnabled());
		assertEquals("点击获取验证码", button.getText().toString());
	}
}
