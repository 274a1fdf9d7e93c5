/*
 * Shows the toolbar's entries in a horizontal strip. A rounded-background container holds a
 * HorizontalListView fed by a ToolBarAdapter, and clicks go to ListItemClickListener, which hides
 * this layout. The layout starts GONE. Its setVisibility override tells the registered
 * VisibilityListener about GONE and VISIBLE, so a hide animation that ends with GONE also reaches
 * the listener. Animations run on the inner container. The two sort methods reorder the adapter's
 * list in place and then pause or resume the list's scrolling.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.ScreenUtil;
import com.elvano.sdk.platform.module.base.response.InitConfig;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class ListLayout extends LinearLayout
{

	/**
	 * Ignores both coordinates and only moves the list's selection back to position 0.
	 */
	@Override
	public void scrollTo(int x, int y) {
		listView.setSelection(0);
	}

	private HorizontalListView listView;

	private HorizontalListView cachedListView;

	private LinearLayout container;

	private VisibilityListener listener;
	
	private ToolBarAdapter adapter;

	private int screenWidth;
	private Comparator<InitConfig> comparator =  new InitConfigComparator(this);

	public ListLayout(Context context, int width, int layoutHeight, int listHeight)
	{
		super(context);
		init(context, width, layoutHeight, listHeight);
	}

	private LinearLayout createContainer(Context context, int width, int layoutHeight)
	{
		LinearLayout linearLayout = new LinearLayout(context);
		// Relies on init having set screenWidth before this call; the drawable gets layoutHeight /
		// 2 and 3 * screenWidth / 600, which is 5 on a 1080-pixel screen.
		linearLayout.setBackgroundDrawable(new RoundedBackgroundDrawable(context, 0xffededed, layoutHeight / 2, 3 * screenWidth / 600, 0xffd3d3d3));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, layoutHeight);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		linearLayout.setPadding(0, 0, 0, 0);
		linearLayout.setLayoutParams(layoutParams);

		return linearLayout;
	}

	private HorizontalListView createListView(Context context, ToolBarAdapter adapter, int width, int listHeight)
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, listHeight);
		HorizontalListView listView = new HorizontalListView(context);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		listView.setPadding(0, 0, 0, 0);
		listView.setLayoutParams(layoutParams);

		listView.bindAdapter(adapter);
		// Passes the adapter's own list so click positions match displayed rows, and passes this
		// layout as the container, so any click hides it and fires onHide.
		listView.setOnItemClickListener(new ListItemClickListener(context, adapter.getItems(), this));

		this.cachedListView = listView;

		return listView;
	}

	private void init(Context context, int width, int layoutHeight, int listHeight)
	{
		screenWidth = ScreenUtil.getScreenWidth(context);
		// The adapter starts with null items; setItems supplies them later.
		adapter = new ToolBarAdapter(context, null);
		listView = createListView(context, adapter, width, listHeight);
		container = createContainer(context, width, layoutHeight);
		container.addView(listView);

		addView(container, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		// No listener is registered yet, so this initial GONE triggers no callback.
		setVisibility(View.GONE);
		setBackgroundColor(0);
	}

	public void pauseScrolling()
	{
		listView.pauseScrolling();
	}

	public void setContainerPadding(int left, int right)
	{
		container.setPadding(left, 0, right, 0);
	}

	public void setListener(VisibilityListener listener)
	{
		this.listener = listener;
	}

	public void setItems(List<InitConfig> initConfigs)
	{
		adapter.setItems(initConfigs);
	}

	@Override
	public void setVisibility(int visibility)
	{
		// The new visibility is applied before the listener runs; INVISIBLE notifies nobody.
		super.setVisibility(visibility);
		if (listener != null)
		{
			if (visibility == View.GONE)
			{
				listener.onHide();
			} else if (visibility == View.VISIBLE)
			{
				listener.onShow();
			}
		}
	}

	@Override
	public void startAnimation(Animation animation)
	{
		// Animates only the inner container, so this layout's own visibility changes only through
		// setVisibility.
		container.startAnimation(animation);
	}

	public void resumeScrolling()
	{
		listView.resumeScrolling();
	}

	public void sortDescending()
	{
		// Sorts highest sort value first with InitConfigComparator, then pauses scrolling before
		// the adapter redraws.
		Collections.sort(adapter.getItems(), comparator);
		this.listView.pauseScrolling();
		adapter.notifyDataSetChanged();
	}
	
	public void sortAscending()
	{
		// Uses InitConfig's own ordering instead of the comparator, then resumes scrolling.
		Collections.sort(adapter.getItems());
		this.listView.resumeScrolling();
		adapter.notifyDataSetChanged();
	}

	public void refresh()
	{
		adapter.notifyDataSetChanged();
	}

}
