/*
 * Holds the API's base URLs and endpoint names, and sends GET and POST requests through
 * HttpRequest. Both methods follow redirects, use five-second connect and read timeouts, and
 * return the response body as a string. Neither throws: any failure is logged through ChyLog and
 * turns into an empty string, so callers cannot tell a failed call from an empty body.
 */
package com.alviren.utils;

import java.util.HashMap;

public class ApiClient {

	/**
	 * These are full base addresses; the *_JSON constants below are bare endpoint names, not URLs.
	 */
	public static final String API_URL_BASE = "http://api.yixia.com/m/";
	public static final String SHOW_URL_BASE = "http://mobile.yixia.com/show/";
	public static final String SEARCH_URL = "http://search.example/search.php?format=json";// 搜索时用
	public static final String SHARE_WEIBO_JSON = "share-weibo.json";// 分享到微博
	public static final String MARK_JSON = "mark.json";
	public static final String DELETE_LIKE_JSON = "dellike.json";// 删除收藏
	public static final String MEDIA_JSON = "media.json";
	public static final String CHANNEL_REPORT_JSON = "channel-report.json";
	public static final String VERSION_JSON = "ver.json";// 版本更新
	public static final String MP_TOPIC_ACT_JSON = "mp_topic_act.json";
	public static final String EVENT_JSON = "event.json";// 活动
	public static final String MIAOPAI_JSON = "miaopai.json";
	public static final String SHARE_WEIBO_ID_JSON = "share_weibo_id.json";
	public static final String BIND_WEIBO_JSON = "bind-weibo.json";// 绑定微博帐号
	public static final String FEEDBACK_JSON = "feedback.json";// 反馈
	public static final String FOLLOW_PAIKE_JSON = "followpaike.json";
	public static final String DELETE_FORWARD_JSON = "delforward.json";
	public static final String REMIND_JSON = "v4_remind.json";
	public static final String SPREAD_JSON = "spread.json";
	public static final String NEAR_JSON = "v2_near.json";// 附近
	public static final String ACTIVATE_JSON = "activate.json";// 激活时用

	/**
	 * Sends only uri, whose query string must already be complete; the result is the raw body, or
	 * "" after a logged exception.
	 */
	public static String get(String uri, HashMap<String, Object> params) {
		if (params == null) {
			params = new HashMap<String, Object>();
		}
		String jsonData = "";
		try {
			HttpRequest req = HttpRequest.get(uri, false);
			req.followRedirects(true).readTimeout(5000).connectTimeout(5000);
			jsonData = req.body();
		} catch (Exception e) {
			ChyLog.error(e);
		}
		return jsonData;
	}

	public static String post(String uri, HashMap<String, Object> params) {
		if (params == null) {
			params = new HashMap<String, Object>();
		}
		// The caller's map is changed in place: every POST carries vend=miaopai, and put replaces
		// any "vend" value the caller set.
		params.put("vend", "miaopai");
		String jsonData = "";
		try {
			HttpRequest req = HttpRequest.post(uri);
			req.followRedirects(true).readTimeout(5000).connectTimeout(5000);
			// The params, including vend, go out as form fields, and the text of the response is
			// what this method returns.
			jsonData = req.form(params).body();
		} catch (Exception e) {
			ChyLog.error(e);
		}
		return jsonData;
	}

}
