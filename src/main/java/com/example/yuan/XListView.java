/*
 * ListView with a pull-down header and a tap-to-load footer. onTouchEvent grows the header
 * content's height while the list is at its top. On release it either starts a refresh, calling
 * onRefresh and holding the header at mRefreshHeight, or collapses the header. The caller ends
 * each phase with stopRefresh or stopLoadMore. Until then, mPullRefreshing and mPullLoading block
 * another refresh or load.
 */
package com.example.yuan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnetec.daren.R;

/**
 * 下拉刷新、点击底部加载更多的ListView。
 * 列表在顶部时下拉超过一定高度后松开，调用onRefresh，头部显示刷新时间；
 * 点击底部的"查看更多"调用onLoadMore。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener mListViewListener;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private TextView mFooterHint;
	private float mLastY = -1;
	private int mRefreshHeight;//松开后刷新的高度
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// The threshold is 60dp in pixels, for example 180px at density 3.
		mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// Header and footer are added with no data and as not selectable, so taps on them are not
		// list item clicks.
		addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Disabling hides the footer, and startLoadMore then ignores taps.
		mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// Collapsing to 0 also resets the hint, since mPullRefreshing was cleared first.
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHint.setText("查看更多");
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private int getHeaderHeight() {
		// This reads the header content's layout height in pixels, so that height must be a fixed
		// number rather than a wrap or match constant.
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// The height is clamped at 0, so pushing up never produces a negative height.
		if (height < 0) {
			height = 0;
		}
		// The cast requires mHeaderContent's parent in the header layout to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		lp.height = height;
		mHeaderContent.setLayoutParams(lp);
		if (mPullRefreshing) {
			mHeaderHint.setText("正在刷新...");
		} else if (height > mRefreshHeight) {
			mHeaderHint.setText("松开刷新数据");
		} else {
			mHeaderHint.setText("下拉刷新");
		}
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			mFooterHint.setText("正在加载...");
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no baseline, for example when ACTION_DOWN went to a child, so the first event
		// sets one.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header changes only at the top, either when pulling down or when the header is
			// already showing. A drag is divided by 1.8, so a 90px pull adds 50px, and a negative
			// delta shrinks it.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				//在顶部下拉，拉出头部
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
			}
			break;
		// Covers UP, CANCEL and any other action. The baseline is cleared for the next gesture.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				// Releasing beyond the threshold starts one refresh and snaps the header to the
				// threshold, for example 200 becomes 180. A short pull collapses, and a release
				// during a refresh holds the header height.
				if (!mPullRefreshing && getHeaderHeight() > mRefreshHeight) {
					mPullRefreshing = true;
					setHeaderHeight(mRefreshHeight);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else if (!mPullRefreshing) {
					setHeaderHeight(0);
				} else {
					setHeaderHeight(mRefreshHeight);
				}
			}
			break;
		}
		// Always passes the event on, so normal list scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}
}
