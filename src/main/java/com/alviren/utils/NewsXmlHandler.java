/*
 * Parses a news XML feed with SAX, turning each news element into an XmlNewsItem and keeping the
 * text of date elements. startDocument creates the list; startElement and endElement move
 * currentTag between null, "news", "date" and the current child's name; characters routes the
 * accumulated text to the field that currentTag names. Items are added to the list only when their
 * news element closes, and getNewsList exposes the list after parsing.
 */
package com.alviren.utils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.alviren.model.XmlNewsItem;

public class NewsXmlHandler extends DefaultHandler {
	/**
	 * Null until startDocument runs, so calling getNewsList before parsing returns null; each
	 * parse starts a new list.
	 */
	private List<XmlNewsItem> newsList = null;
	private XmlNewsItem currentNews;
	/**
	 * Null outside news and date elements; inside a news item it names the child being read, or
	 * "news" between children.
	 */
	private String currentTag = null;
	// A field's text may come in several characters calls, split at an entity such as &amp;.
	private final StringBuilder text = new StringBuilder();
	/**
	 * Set by any date element, including one nested in a news item; if there are several, the last
	 * one wins.
	 */
	public String date;

	public List<XmlNewsItem> getNewsList() {
		return newsList;
	}

	@Override
	public void startDocument() {
		newsList = new ArrayList<XmlNewsItem>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Each element starts with empty text; endElement does not clear it, so text after a
		// closing tag stays in the builder until the next start.
		text.setLength(0);
		// currentTag is non-null only inside news or date, so child names are tracked there and
		// elements elsewhere are ignored. Matching uses localName, so the parser must supply it.
		if (currentTag != null) {
			currentTag = localName;
		}
		if (localName.equals("news")) {
			currentNews = new XmlNewsItem();
			currentTag = localName;
		} else if (localName.equals("date")) {
			currentTag = localName;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// value is all text since the element started, so each call overwrites the field with a
		// longer prefix. For example, "A &amp; B" may arrive as "A ", "&" and " B", and the field
		// ends as "A & B".
		String value = text.append(ch, start, length).toString();
		if (currentTag != null) {
			if (currentTag.equals("id")) {
				currentNews.setId(value);
			} else if (currentTag.equals("name")) {
				currentNews.setName(value);
			} else if (currentTag.equals("path")) {
				currentNews.setPath(value);
			} else if (currentTag.equals("info")) {
				currentNews.setInfo(value);
			} else if (currentTag.equals("html")) {
				currentNews.setHtml(value);
			} else if (currentTag.equals("date")) {
				date = value;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// A news element that never closes never reaches the list.
		if (localName.equals("news")) {
			newsList.add(currentNews);
			currentNews = null;
			currentTag = null;
		} else if (localName.equals("date")) {
			currentTag = null;
		} else if (currentNews != null) {
			// Text after a field's end, such as indentation, belongs to no field.
			currentTag = "news";
		}
	}
}
