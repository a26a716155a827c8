/*
 * Drives registration and password recovery from the login screen through AppTestBase's helpers,
 * and checks toasts and the server's store. The app never shows verification codes, so the tests
 * read them from server.store.codes after the screen's code request has completed. fillRegister
 * and submitRecovery wait for that request by polling the activity's phone field. They then type
 * the code, with a suffix when the test wants a wrong one.
 */
package com.selnetec.daren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;


/** Register (with an avatar from the gallery), the phone check, and password recovery. */
public class RegisterTest extends AppTestBase {

	/**
	 * Sets the text directly without moving focus, so the phone check that runs on leaving the
	 * field is not triggered by this call.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private ZhuceActivity openRegister() {
		MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
		login.findViewById(R.id.dengludaozhuce).performClick();
		return next(login, ZhuceActivity.class);
	}

	/** Name, phone, a code fetched with the button, both passwords and WeChat id. */
	private ZhuceActivity fillRegister(String phone, String password) {
		ZhuceActivity zhuce = openRegister();
		type(zhuce, R.id.username, "赵新人");
		type(zhuce, R.id.userzhuceshouji, phone);
		zhuce.findViewById(R.id.zhecehouquyanzhenma).performClick();
		// The activity's phone field being set marks the code request as done, so the store holds
		// a code for this phone from here on.
		waitUntil(() -> zhuce.phone != null);
		type(zhuce, R.id.zhuceyanzhengma, server.store.codes.get(phone));
		type(zhuce, R.id.zhucepswd, "abcdef");
		// The first password is always "abcdef", so any other value here produces the mismatch
		// refusal.
		type(zhuce, R.id.zhucepswdtwo, password);
		type(zhuce, R.id.zhuceweixinhao, "zhaoxr");
		return zhuce;
	}

	@Test
	public void registerWithAvatarThenLogIn() throws Exception {
		ZhuceActivity zhuce = fillRegister("13900000009", "abcdef");
		((Spinner) zhuce.findViewById(R.id.spinner)).setSelection(1);
		// Spinner position 1 gives xinbie "2", which is asserted below as the stored Sex. The wait
		// lets the selection listener run on the looper.
		waitUntil(() -> "2".equals(zhuce.xinbie));

		pickAvatar(zhuce);
		assertEquals("头像上传成功", toast());

		zhuce.findViewById(R.id.zhucebaocun).performClick();
		assertEquals("注册成功,正在返回登录", toast());
		MainActivity login = next(zhuce, MainActivity.class);
		JsonObject user = server.store.find("users", "Phone", "13900000009");
		assertEquals("赵新人 2 zhaoxr 1", user.get("RealName").getAsString() + " " + user.get("Sex").getAsString() + " "
				+ user.get("WeiXin").getAsString() + " " + user.get("Level").getAsString());
		// The user's Photo value is the key to the uploaded bytes, and their width of 240 shows
		// that the cropped bitmap is what was sent.
		byte[] avatar = server.store.uploads.get(user.get("Photo").getAsString());
		assertEquals(240, BitmapFactory.decodeByteArray(avatar, 0, avatar.length).getWidth());

		type(login, R.id.denglushouji, "13900000009");
		type(login, R.id.denglupswd, "abcdef");
		login.findViewById(R.id.denglujian).performClick();
		next(login, ViewPager_activity.class);
	}

	@Test
	public void refusedRegistrationsCreateNobody() {
		// "abcdeg" differs from the first password "abcdef" by one letter.
		ZhuceActivity zhuce = fillRegister("13900000009", "abcdeg");
		zhuce.findViewById(R.id.zhucebaocun).performClick();
		assertEquals("两次输入的密码不一致!请检查", toast());
		type(zhuce, R.id.zhucepswdtwo, "abcdef");
		// Appending "1" turns the issued code into a wrong one while the rest of the form is
		// valid.
		type(zhuce, R.id.zhuceyanzhengma, server.store.codes.get("13900000009") + "1");
		zhuce.findViewById(R.id.zhucebaocun).performClick();
		assertEquals("验证码错误", toast()); // the server checks the code, which it no longer hands out
		// Neither refused attempt left a user with this phone in the store.
		assertNull(server.store.find("users", "Phone", "13900000009"));
	}

	@Test
	public void avatarFromAGalleryThatGivesNoPathIsCroppedAndUploaded() throws Exception {
		galleryGivesNoPath = true;
		pickAvatar(openRegister());
		assertEquals("头像上传成功", toast());
	}

	@Test
	public void leavingThePhoneFieldChecksIt() {
		ZhuceActivity zhuce = openRegister();
		EditText phone = (EditText) zhuce.findViewById(R.id.userzhuceshouji);
		// The check fires when focus leaves the field, so the test focuses it, types, and then
		// moves focus to the name field. 13800000001 is the seeded user that StartTest logs in
		// with.
		phone.requestFocus();
		phone.setText("13800000001");
		zhuce.findViewById(R.id.username).requestFocus();
		assertEquals("该手机号已注册过了，请登陆！如忘记密码，请找回密码!", toast());
		phone.requestFocus();
		phone.setText("13900000009");
		zhuce.findViewById(R.id.username).requestFocus();
		assertEquals("该手机号可以注册", toast());
	}

	/** Asks for a code for the phone and submits it with the suffix typed after it. */
	private ZhaohuipswdActivity submitRecovery(String phone, String suffix) {
		MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
		login.findViewById(R.id.mimazhaohui).performClick();
		ZhaohuipswdActivity find = next(login, ZhaohuipswdActivity.class);
		type(find, R.id.zhaohuishouji, phone);
		find.findViewById(R.id.zhaohuiyanzhengma).performClick();
		waitUntil(() -> find.phone != null);
		type(find, R.id.zhaohuiyanzhengmahuoqu, server.store.codes.get(phone) + suffix);
		find.findViewById(R.id.tijiaoyanzheng).performClick();
		return find;
	}

	@Test
	public void recoverPassword() {
		// Gives seeded user 1 this phone so that recovery finds an account for it.
		server.store.user("1").addProperty("Phone", "17712345678");
		submitRecovery("17712345678", "1");
		assertEquals("验证码错误", toast()); // checked by the server, which no longer hands out the code
		submitRecovery("17712345678", "");
		assertEquals("密码找回成功", toast());

		ZhaohuipswdActivity unknown = submitRecovery("13900000009", "");
		assertEquals("手机号未注册", toast());
		// With the server stopped, submitting again on the same screen reaches no server, and the
		// button must be enabled again afterwards.
		server.stop();
		unknown.findViewById(R.id.tijiaoyanzheng).performClick();
		assertEquals("你的网络连接出现问题请检查!", toast());
		assertTrue(unknown.findViewById(R.id.tijiaoyanzheng).isEnabled());
	}
}
