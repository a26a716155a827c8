/*
 * Shows one adapter view at a time and moves to the next or previous position on a horizontal
 * swipe. setSelection is the only path that changes position. It gets the view from the adapter,
 * reusing the last one, replaces the single child, then notifies the indicator and the switch
 * listener. onInterceptTouchEvent takes the gesture from children once it passes the touch slop,
 * and onTouchEvent picks the direction on finger up.
 */
package com.drarivex.application;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 左右滑动切换的控件：每次显示Adapter的一个View，向左滑显示下一个，向右滑显示上一个。
 * 切换后通知ViewSwitchListener和FlowIndicator。
 */
public class ViewFlow extends FrameLayout {

	/**
	 * 显示的View切换时的回调
	 */
	public interface ViewSwitchListener {
		/**
		 * @param view 现在显示的View
		 * @param position 它在Adapter中的位置
		 */
		void onSwitched(View view, int position);
	}

	private Adapter mAdapter;
	private int mCurrentPosition;
	private View mCurrentView;
	private ViewSwitchListener mViewSwitchListener;
	private FlowIndicator mIndicator;
	private float mDownX;
	private boolean mDragging;
	private int mTouchSlop;

	public ViewFlow(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		// Dropping the cached view keeps a view built for the old adapter from being handed to the
		// new one as convertView.
		mCurrentView = null;
		setSelection(0);
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		mIndicator.setViewFlow(this);
	}

	public void setOnViewSwitchListener(ViewSwitchListener l) {
		mViewSwitchListener = l;
	}

	/**
	 * 显示Adapter中position位置的View
	 */
	public void setSelection(int position) {
		// Out-of-range positions return early. Swiping past the first or last item therefore
		// changes nothing and fires no callbacks.
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		int old = mCurrentPosition;
		mCurrentPosition = position;
		mCurrentView = mAdapter.getView(position, mCurrentView, this);
		removeAllViews();
		addView(mCurrentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (mIndicator != null) {
			// Scroll offsets are given as position times width. onSwitched runs after it, so the
			// indicator ends on the final position.
			mIndicator.onScrolled(position * getWidth(), 0, old * getWidth(), 0);
			mIndicator.onSwitched(mCurrentView, position);
		}
		if (mViewSwitchListener != null) {
			mViewSwitchListener.onSwitched(mCurrentView, position);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Past the slop the drag is claimed, and the parent is told not to intercept. An
			// enclosing scroller then cannot take the horizontal swipe.
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				//横向拖动，由ViewFlow来处理
				mDragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			float deltaX = ev.getX() - mDownX;
			// A negative delta beyond the slop means a leftward swipe, which goes to the next
			// position. For example, with slop 16, down at 300 and up at 250, the delta is -50 and
			// position+1 is selected.
			if (deltaX < -mTouchSlop) {
				setSelection(mCurrentPosition + 1);
			} else if (deltaX > mTouchSlop) {
				setSelection(mCurrentPosition - 1);
			}
			mDragging = false;
			break;
		}
		// Returning true keeps the rest of the gesture, including ACTION_UP, coming to this view.
		return true;
	}
}
