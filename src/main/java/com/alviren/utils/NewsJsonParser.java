/*
 * Turns JSON response strings into lists of NewsItem. The three list parsers differ only in where
 * the array sits: top-level "items" read with parseNewsItem, "result" then "list" read with
 * parseProgramItem, and top-level "list" read with parseProgramItem. Each list parser logs the raw
 * JSON through ChyLog.error2, which ignores the logging flag. isSuccess checks a response's status
 * code on its own.
 */
package com.alviren.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alviren.model.NewsItem;

public class NewsJsonParser {
	
	public static String baseUrl = "";
	
	/**
	 * 解析items字段里面的新闻条目
	 * 
	 * @param json
	 * @return
	 */
	public static List<NewsItem> parseNewsList(String json){
		// Returns null only for null input. Invalid JSON or a missing, null or non-array items
		// value gives an empty list; an error mid-array keeps the items read so far.
		List<NewsItem> newsItems = null;
		JSONArray jsonArray = null;
		
		if (null != json) {
			ChyLog.error2("json " + json);
			try {
				newsItems = new ArrayList<NewsItem>();
				JSONObject jsonObject =new  JSONObject(json);
				if(jsonObject.optJSONArray("items") != null)
				{
					jsonArray = jsonObject.optJSONArray("items");
					for (int i=0; i<jsonArray.length(); i++) {
						newsItems.add(parseNewsItem(jsonArray.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return newsItems;
	}
	
	/**
	 * 解析result下的list字段和字段里面的节目
	 * 
	 * @param json
	 * @return
	 */
	public static List<NewsItem> parseResultList(String json) {
		// Same result rules as parseNewsList, but the array is read from result.list. For example,
		// {"result":{}} gives an empty list, and a list of [{...}, 5, {...}] gives one item,
		// because getJSONObject throws at the 5.
		List<NewsItem> newsItems = null;
		JSONArray jsonArray = null;

		if (null != json) {
			ChyLog.error2("json " + json);
			try {
				newsItems = new ArrayList<NewsItem>();
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.optJSONObject("result") != null) {
					JSONObject temp = jsonObject.optJSONObject("result");
					if (temp.optJSONArray("list") != null) {
						jsonArray = temp.optJSONArray("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							newsItems.add(parseProgramItem(jsonArray
									.getJSONObject(i)));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return newsItems;
	}
	
	/**
	 * 解析List字段和字段里面的节目
	 * 
	 * @param json
	 * @return
	 */
	public static List<NewsItem> parseListField(String json) {
		List<NewsItem> newsItems = null;
		JSONArray jsonArray = null;

		if (null != json) {
			ChyLog.error2("json " + json);
			try {
				newsItems = new ArrayList<NewsItem>();
				JSONObject jsonObject = new JSONObject(json);
				// Here the array sits at the top level under "list", and each entry is read with
				// the program field names.
				if (jsonObject.optJSONArray("list") != null) {
					jsonArray = jsonObject.optJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						newsItems.add(parseProgramItem(jsonArray
								.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return newsItems;
	}
	
	/**
     * 解析新闻条目
     * @return NewsItem or null
     */
    public static NewsItem parseNewsItem(JSONObject obj){
    	// The result is null only when obj is null; the opt getters put "" in missing string
    	// fields and 0 in missing numeric ones.
    	NewsItem item = null;
    	if(null != obj){
    		try {
				item = new NewsItem();
				item.setId(obj.optString("guid"));
				item.setTitle(obj.optString("title"));
				item.setImageUrl(obj.optString("image"));
				item.setAudioUrl(obj.optString("audio"));
				item.setImageSize(obj.optInt("imageSize"));
				item.setAudioLength(obj.optInt("audioLength"));
				item.setAudioSize(obj.optLong("audioSize"));
				item.setChannel(obj.optString("channel"));
			} catch (Exception e) {
				// 出错时返回已解析的部分
			}
    	}
    	return item;
    }
    
    public static NewsItem parseProgramItem(JSONObject obj){
		NewsItem item = null;
		if(null != obj){
			try {
				item = new NewsItem();
				// Program entries use different keys: programId, name, coverSmall and playUrl fill
				// the id, title, image and audio fields, and no size or length fields are set.
				item.setId(obj.optString("programId"));
				item.setTitle(obj.optString("name"));
				item.setImageUrl(obj.optString("coverSmall"));
				item.setAudioUrl(obj.optString("playUrl"));
			} catch (Exception e) {
				// 出错时返回已解析的部分
			}
		}
		return item;
	}
    
    public static boolean isSuccess(String result) {
		boolean flag = false;
		try {
			JSONObject json = new JSONObject(result);
			// True only when the top-level "status" is 200. A missing or non-numeric status reads
			// as 0 through optInt, and unparseable input gives false after its stack trace is
			// printed.
			if (json.optInt("status") == 200) {
				flag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}
}
