/*
 * Supplies the toolbar strip's menu entries. Each position yields a new ToolbarItemView with the
 * config's name, the icon that BitmapUtils loads from the config's icon URL, and a badge. The
 * badge shows only on the notice item while NoticeManager reports a new notice.
 */
package com.elvano.sdk.platform.module.toolbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.sdk.platform.module.base.response.InitConfig;
import com.elvano.sdk.platform.module.notice.NoticeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu entries of the toolbar strip, one ToolbarItemView each. The item list is one instance for
 * the adapter's life: setItems refills it, since item clicks and sorting use it directly.
 */
public class ToolBarAdapter extends BaseAdapter {

	private Context context;

	private List<InitConfig> items = new ArrayList<InitConfig>();

	private BitmapUtils bitmapUtils;

	public ToolBarAdapter(Context context, List<InitConfig> items) {
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
		setItems(items);
	}

	public List<InitConfig> getItems() {
		return items;
	}

	public void setItems(List<InitConfig> initConfigs) {
		// A null list leaves the adapter empty; the change is announced either way, so a bound
		// HorizontalListView rebuilds its row.
		items.clear();
		if (initConfigs != null) {
			items.addAll(initConfigs);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows an entry only until the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InitConfig config = items.get(position);
		// A new view is built on every call, and the badge state is read here, so only a rebuild
		// shows a change in NoticeManager.
		ToolbarItemView itemView = new ToolbarItemView(context);
		itemView.setTitle(config.getName());
		bitmapUtils.display(itemView.getIconView(), config.getIconUrl());
		itemView.setBadgeShown(config.isNoticeItem() && NoticeManager.getInstance().hasNewNotice());
		return itemView;
	}
}
