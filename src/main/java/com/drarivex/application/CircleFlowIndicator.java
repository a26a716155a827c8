/*
 * Draws one dot per image in a row centred in this view: white for the current image and gray for
 * the others. setCount and onSwitched update the count and current fields and call invalidate, so
 * onDraw repaints from them.
 */
package com.drarivex.application;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下面的小圆点：每张图一个点，当前显示的那张是白点，其余是灰点。
 * ViewFlow切换时通过onSwitched通知它。
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private int count;//圆点的个数（轮播图的张数）
	private int current;//当前显示的位置
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置圆点的个数
	 */
	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
	}

	@Override
	public void onSwitched(View view, int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until setCount gives a positive count. This also keeps current % count
		// from dividing by zero.
		if (count <= 0) {
			return;
		}
		// The radius is 4dp in pixels, and dot centres sit four radii apart. With density 2, count
		// 3 and a 200px width: radius 8, space 32, left = (200-64)/2 = 68, so the centres are at
		// 68, 100 and 132.
		float radius = 4 * getResources().getDisplayMetrics().density;
		float space = radius * 4;
		float left = (getWidth() - space * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			//ImageAdapter循环显示，所以位置要对张数取余
			paint.setColor(i == current % count ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(left + i * space, getHeight() / 2, radius, paint);
		}
	}
}
