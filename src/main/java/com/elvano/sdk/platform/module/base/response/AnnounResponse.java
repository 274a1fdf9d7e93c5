/*
 * Announcement list response that keeps the raw "data" JSON text and turns it into Notice objects
 * on demand. getDatas parses the string again on each call, so setData must run first, and a later
 * change to data shows up on the next call.
 */
package com.elvano.sdk.platform.module.base.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnounResponse extends BaseResponse {

	private static final long serialVersionUID = 5264127781629637925L;

	private String data;

	private List<Notice> mList;

	public String getData() {
		return data;
	}

	/**
	 * Each call builds a new list and replaces mList; if any item lacks a key or has a wrong type,
	 * parsing stops and the notices built before it are returned, with the exception only printed.
	 */
	public List<Notice> getDatas() {

		mList = new ArrayList<Notice>();
		try {
			JSONArray results = new JSONArray(data);

			for (int i = 0; i < results.length(); i++) {
				JSONObject jsonItem = results.getJSONObject(i);
				Notice notice = new Notice();
				notice.setId(jsonItem.getInt("id"));
				notice.setTitle(jsonItem.getString("title"));
				notice.setTags(jsonItem.getInt("tags"));
				notice.setTitle_class(jsonItem.getString("title_class"));
				notice.setCid(jsonItem.getString("cid"));
				notice.setUrl(jsonItem.getString("url"));
				notice.setDisplay_author(jsonItem.getString("display_author"));
				notice.setAuthor(jsonItem.getString("author"));
				notice.setComment_setting(jsonItem.getString("comment_setting"));
				notice.setPub_time(jsonItem.getString("pub_time"));
				notice.setThumb(jsonItem.getString("thumb"));
				notice.setSummary(jsonItem.getString("summary"));
				notice.setView_count(jsonItem.getString("view_count"));
				notice.setCreate_time(jsonItem.getString("create_time"));
				notice.setList_order(jsonItem.getString("list_order"));
				mList.add(notice);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return mList;
	}

	public void setData(String data) {
		this.data = data;
	}

}
