/*
 * Holds one article record. id can be read back. Every other field has a setter but no getter, so
 * this class never exposes those values. Only id and tags are ints; the times, counts and ordering
 * values are kept as Strings, as received.
 */
package com.elvano.sdk.platform.module.base.response;

/**
 * One article of the notice list (AnnounResponse.getDatas).
 */
public class Notice {

	private int id;

	private String title;

	/**
	 * tags is an int, unlike the String fields around it.
	 */
	private int tags;

	private String title_class;

	private String cid;

	private String url;

	private String display_author;

	private String author;

	private String comment_setting;

	private String pub_time;

	private String thumb;

	private String summary;

	/**
	 * view_count is a String, so any numeric use needs parsing first.
	 */
	private String view_count;

	private String create_time;

	private String list_order;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTags(int tags) {
		this.tags = tags;
	}

	public void setTitle_class(String title_class) {
		this.title_class = title_class;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDisplay_author(String display_author) {
		this.display_author = display_author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setComment_setting(String comment_setting) {
		this.comment_setting = comment_setting;
	}

	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setView_count(String view_count) {
		this.view_count = view_count;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setList_order(String list_order) {
		this.list_order = list_order;
	}
}
