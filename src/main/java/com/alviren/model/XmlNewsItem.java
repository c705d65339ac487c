/*
 * Plain mutable holder for one XML news entry with five string fields; each is null until its
 * setter runs and is returned unchanged by its getter.
 */
package com.alviren.model;

/**
 * One news entry of the XML feed, as NewsXmlHandler reads it and saveCache writes it back.
 */
public class XmlNewsItem {
	private String id;
	private String name;
	private String info;
	private String path;
	private String html;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}
}
