/*
 * Shows a small text badge over another view. The first show() replaces the target in its parent
 * with a FrameLayout at the same index with the same layout params, then puts the target and this
 * badge inside. Later calls only reapply the gravity and make the badge visible.
 */
package com.example.yuan;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：show()时把目标控件包进一个FrameLayout，自己显示在目标的右上角。
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_RIGHT = 2;

	private View target;
	private int badgePosition = POSITION_TOP_RIGHT;
	private GradientDrawable badgeBg = new GradientDrawable();

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setGravity(Gravity.CENTER);
		// Corners are 8dp in pixels. The drawable is applied only once setBadgeBackgroundColor
		// runs.
		badgeBg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
	}

	public void setBadgePosition(int layoutPosition) {
		this.badgePosition = layoutPosition;
	}

	public void setBadgeBackgroundColor(int badgeColor) {
		badgeBg.setColor(badgeColor);
		setBackgroundDrawable(badgeBg);
	}

	public void show() {
		// A badge that already has a parent is already wrapped, so the swap happens once. The
		// target must be attached to a ViewGroup before the first show().
		if (getParent() == null) {
			//把目标换成一个FrameLayout，里面放目标和角标
			ViewGroup group = (ViewGroup) target.getParent();
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			group.removeView(target);
			FrameLayout container = new FrameLayout(getContext());
			// Reusing the index and params keeps the container exactly where the target was in its
			// parent's layout.
			group.addView(container, index, lp);
			container.addView(target);
			container.addView(this);
		}
		FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Only POSITION_TOP_RIGHT sets a gravity. Any other value leaves the default FrameLayout
		// placement.
		if (badgePosition == POSITION_TOP_RIGHT) {
			blp.gravity = Gravity.TOP | Gravity.RIGHT;
		}
		setLayoutParams(blp);
		setVisibility(View.VISIBLE);
	}
}
