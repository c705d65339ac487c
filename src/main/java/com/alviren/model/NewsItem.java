/*
 * Plain mutable holder for one news row: every field starts null or zero and changes only through
 * its setter, and each getter returns exactly what was stored.
 */
package com.alviren.model;

/**
 * One entry of the JSON news lists, as NewsJsonParser fills it.
 */
public class NewsItem {
	private String id;
	private String title;
	private String imageUrl;
	private String audioUrl;
	private int imageSize;
	private int audioLength;
	private long audioSize;
	private String channel;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setImageSize(int imageSize) {
		this.imageSize = imageSize;
	}

	public void setAudioLength(int audioLength) {
		this.audioLength = audioLength;
	}

	public void setAudioSize(long audioSize) {
		this.audioSize = audioSize;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
