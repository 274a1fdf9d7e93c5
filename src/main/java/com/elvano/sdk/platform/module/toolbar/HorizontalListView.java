/*
 * Lays out one child view per adapter entry in a horizontal LinearLayout inside a scroll view, and
 * rebuilds that row whenever the adapter reports a change. dispatchTouchEvent feeds each touch to
 * a GestureDetector. A single tap is matched to a child by its x position plus the scroll offset
 * and passed to the item click listener. While paused, the view claims touches without scrolling.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal row of the adapter's views that scrolls sideways; a tap on an entry reaches the item
 * click listener. While scrolling is paused the row stays put.
 */
public class HorizontalListView extends HorizontalScrollView {

	private LinearLayout itemLayout;

	private ListAdapter adapter;

	private AdapterView.OnItemClickListener itemClickListener;

	private boolean scrollPaused;

	private GestureDetector detector;

	public HorizontalListView(Context context) {
		super(context);
		setHorizontalScrollBarEnabled(false);
		itemLayout = new LinearLayout(context);
		addView(itemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// e.getX is relative to the visible area, so adding getScrollX gives the position
				// in the row: a tap at x 40 with scroll 200 hits a child spanning 180 to 260.
				performItemClick((int) e.getX() + getScrollX());
				return true;
			}
		});
	}

	public void bindAdapter(ListAdapter listAdapter) {
		adapter = listAdapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// Every change notice rebuilds the whole row.
				fillItems();
			}
		});
		fillItems();
	}

	private void fillItems() {
		// Views are rebuilt from scratch, and getView receives a null convertView, so no view is
		// reused.
		itemLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			itemLayout.addView(adapter.getView(i, null, itemLayout));
		}
	}

	private void performItemClick(int x) {
		for (int i = 0; i < itemLayout.getChildCount(); i++) {
			View child = itemLayout.getChildAt(i);
			// The left edge counts and the right edge does not, so a point on a shared border
			// belongs only to the right-hand child; the listener gets null as its AdapterView.
			if (itemClickListener != null && x >= child.getLeft() && x < child.getRight()) {
				itemClickListener.onItemClick(null, child, i, adapter.getItemId(i));
			}
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setSelection(int position) {
		View child = itemLayout.getChildAt(position);
		// A position past the last child scrolls back to the start.
		scrollTo(child == null ? 0 : child.getLeft(), 0);
	}

	public void pauseScrolling() {
		scrollPaused = true;
	}

	public void resumeScrolling() {
		scrollPaused = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event before the scroll view handles it, so taps are caught even
		// when children or scrolling consume the event.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While paused, the view never takes events away from its children.
		return !scrollPaused && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While paused, the view claims its own events without passing them to the scroll view, so
		// a drag does not move the row.
		return scrollPaused || super.onTouchEvent(ev);
	}
}
