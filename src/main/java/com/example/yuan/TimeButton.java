/*
 * A countdown button. A click goes first to the listener the caller set, then the button disables
 * itself. mTick, posted every second on the main looper, counts time down until the button
 * re-enables.
 */
package com.example.yuan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码的倒计时按钮。点击时先交给调用者的点击监听，然后按钮不可点，
 * 每秒显示剩余秒数加textafter，倒计时结束后恢复可点并显示textbefore。
 */
public class TimeButton extends Button implements View.OnClickListener {

	private long lenght = 60 * 1000;//倒计时长度，毫秒
	private long time;//剩余时间，毫秒
	private String textafter = "秒后重新获取";
	private String textbefore = "点击获取验证码";
	private View.OnClickListener mOnclickListener;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable mTick = new Runnable() {
		@Override
		public void run() {
			// With the default 60000 ms, the first tick shows 59 and the text resets at 0. For a
			// length of 2500 the display goes 2, 1, 0, then resets at -500.
			time = time - 1000;
			if (time <= 0) {
				setEnabled(true);
				setText(textbefore);
			} else {
				setText(time / 1000 + textafter);
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	public TimeButton(Context context) {
		super(context);
		// The button registers itself as the real click listener. The overridden
		// setOnClickListener only stores the caller's listener, so every click still starts the
		// countdown.
		super.setOnClickListener(this);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(this);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		mOnclickListener = l;
	}

	@Override
	public void onClick(View v) {
		if (mOnclickListener != null) {
			mOnclickListener.onClick(v);
		}
		setEnabled(false);
		time = lenght;
		// The full count is shown at once because the first tick is delayed by a second.
		setText(time / 1000 + textafter);
		mHandler.postDelayed(mTick, 1000);
	}

	public TimeButton setTextAfter(String text) {
		this.textafter = text;
		return this;
	}

	public TimeButton setTextBefore(String text) {
		this.textbefore = text;
		setText(text);
		return this;
	}

	/**
	 * The new length is only read at the next click and does not alter a countdown already
	 * running.
	 */
	public TimeButton setLenght(long lenght) {
		this.lenght = lenght;
		return this;
	}
}
