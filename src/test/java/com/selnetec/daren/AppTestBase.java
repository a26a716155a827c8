package com.selnetec.daren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.shouye.ShanghuActivity;
import com.example.yuan.Const;
import com.google.gson.JsonObject;

import backend.BackendServer;
import backend.Store;

/** Starts the backend stand-in for each test and points the app at it; waits for the screens' replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = new BackendServer(0);
		// The address is read back from the server after it starts, so every request and image URL
		// that the app builds during the test reaches this instance.
		Const.lianjieyuming = server.script();
		Const.tupianyuming = server.base();
	}

	@After
	public void stopBackend() {
		server.stop();
		// The app's pushed messages and badge are static: each test starts as a fresh start does.
		Const.touxiaoxi.clear();
		Const.shulian = 0;
		Const.badge1 = null;
		// Reset here so that a test that turns it on cannot leak a null path into later tests.
		galleryGivesNoPath = false;
	}

	static String pickedPath;
	/** A gallery whose row holds no file path, as some providers give. */
	static boolean galleryGivesNoPath;

	/** The gallery's content provider: the picked image's row holds its file path (MediaStore DATA). */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// MatrixCursor requires the row length to match the projection, so a caller must ask
			// for exactly one column, or addRow throws.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {galleryGivesNoPath ? null : pickedPath});
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Taps the screen's avatar, picks an image from the gallery in its photo popup (request 5) and
	 * hands back a 240x240 crop (request 6), as the system screens would.
	 */
	protected void pickAvatar(Activity screen) throws Exception {
		// Files.copy without REPLACE_EXISTING throws if picked.png already exists, so pickAvatar
		// can run only once per screen's cache directory.
		File picked = new File(screen.getCacheDir(), "picked.png");
		Files.copy(Store.DIR.resolve("img/banner1.png"), picked.toPath());
		pickedPath = picked.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		screen.findViewById(R.id.cover_user_photo).performClick();
		shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_phot).performClick();
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(5, pick.requestCode);
		// Answering the pick makes the app start its crop for result. That crop is the next intent
		// asserted, with request code 6.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(6, crop.requestCode);
		// The 240x240 bitmap goes back under the "data" extra; RegisterTest later checks that the
		// uploaded avatar decodes to a width of 240.
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)));
	}

	/** Writes into user_info what a login of that seeded user writes. */
	protected void loggedInAs(String uid) {
		JsonObject user = server.store.user(uid);
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit();
		// Every listed field must exist on the seeded user, or get() returns null and the call
		// throws. Only ShopInfoURL is rewritten through store.url, and the other fields are stored
		// verbatim.
		for (String field : new String[] {"UID", "Level", "UGroup", "Phone", "ShopCouponOrInfo", "ShopInfoURL", "ShopInfoTitle"}) {
			String value = user.get(field).getAsString();
			editor.putString(field, field.equals("ShopInfoURL") ? server.store.url(value) : value);
		}
		// commit writes synchronously, so a screen built right after this call already reads these
		// values.
		editor.commit();
	}

	/** Runs the main looper until the condition holds (replies come from worker threads), at most 10 s. */
	protected void waitUntil(BooleanSupplier condition) {
		// The deadline is wall-clock time. The condition is tested after each idle and before the
		// deadline check, so a condition that is already true returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The 20 ms pause lets worker threads finish and post their replies before the
				// next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Waits until the activity has started another of the given type, then builds and shows that one.
	 * Intents for other apps (gallery, crop: no component) are passed over.
	 */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		// A one-element array holds the found intent because the lambda cannot assign a local
		// variable.
		Intent[] started = new Intent[1];
		waitUntil(() -> {
			// The queue is drained until an intent with a component appears. Intents without a
			// component are consumed and lost, while any intents after the found one stay queued
			// for the next call.
			while ((started[0] = shadowOf(from).getNextStartedActivity()) != null) {
				if (started[0].getComponent() != null) {
					return true;
				}
			}
			return false;
		});
		// Fails if the first in-app intent targets another class, rather than waiting for a later
		// match.
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Whether the screen's list load is running: the task that its running-check reads. */
	protected static boolean loading(Activity screen) {
		try {
			// The screen must declare a private field named task, and a missing field becomes an
			// AssertionError. If the field is still null, the status read throws a
			// NullPointerException.
			Field task = screen.getClass().getDeclaredField("task");
			task.setAccessible(true);
			return ((AsyncTask<?, ?, ?>) task.get(screen)).getStatus() == AsyncTask.Status.RUNNING;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Opens the coupon tab and waits, as a user would, until its own loads have ended: the filter
	 * spinners filled and laid out (their first choices load page 1 again) and the list's load finished.
	 */
	protected ShanghuActivity couponTab() {
		ShanghuActivity tab = Robolectric.buildActivity(ShanghuActivity.class).setup().get();
		Spinner level = (Spinner) tab.findViewById(R.id.spinner_shanghusele_there);
		// All three checks are needed: the loading check alone could pass before the spinner's
		// first selection has started its reload of page 1.
		waitUntil(() -> level.getCount() > 0 && !level.isLayoutRequested() && !loading(tab));
		return tab;
	}

	/**
	 * Waits until the screen's list holds at least that many rows and its footer is idle, taps the
	 * footer (查看更多) and, unless no rows were awaited, gives the number of rows once it is idle again.
	 */
	protected int loadMoreWhenIdle(Activity screen, int listId, int rows) {
		TextView footer = (TextView) screen.findViewById(R.id.xlistview_footer_hint_textview);
		ListView list = (ListView) screen.findViewById(listId);
		// The adapter's count includes the list's headers and footers. With 1 header, 1 footer and
		// 12 adapter items, this gives 10 rows.
		IntSupplier count = () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		waitUntil(() -> footer.getText().toString().equals("查看更多") && count.getAsInt() >= rows);
		footer.performClick();
		// With rows at 0 there is no wait after the tap, so the count returned is the count from
		// before the new page loaded.
		if (rows > 0) {
			waitUntil(() -> footer.getText().toString().equals("查看更多"));
		}
		return count.getAsInt();
	}

	/** The text of the last toast shown, waiting for one to come. */
	protected String toast() {
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast();
		assertNotNull(text);
		// The reset means the next call waits for a new toast instead of returning this one again.
		ShadowToast.reset();
		return text;
	}
}
