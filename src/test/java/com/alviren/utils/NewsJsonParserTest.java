/*
 * Checks the three NewsJsonParser entry points, which fill the same NewsItem fields from different
 * JSON layouts. The first is an items array keyed by guid, title, image, audio and channel. The
 * other two hold a list, either nested under result or at top level, keyed by programId, name,
 * coverSmall and playUrl. Null input gives null, while text in any other shape gives an empty
 * list. isSuccess looks only at the status number.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alviren.model.NewsItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsJsonParserTest {
	/**
	 * Two entries, one complete and one with only programId, shared by both list-layout tests.
	 */
	private static final String PROGRAMS = "[{\"programId\":\"p1\",\"name\":\"早间新闻\",\"coverSmall\":"
			+ "\"http://news.example/img/1.png\",\"playUrl\":\"http://news.example/a/1.mp3\"},{\"programId\":\"p2\"}]";

	/**
	 * Compares the five getters as one list, so a failure shows every field side by side.
	 */
	private static void assertItem(NewsItem item, String id, String title, String image, String audio,
			String channel) {
		assertEquals(Arrays.asList(id, title, image, audio, channel), Arrays.asList(item.getId(),
				item.getTitle(), item.getImageUrl(), item.getAudioUrl(), item.getChannel()));
	}

	@Test
	public void parseNewsListReadsItems() {
		List<NewsItem> items = NewsJsonParser.parseNewsList("{\"items\":[{\"guid\":\"g1\",\"title\":\"VOA\","
				+ "\"image\":\"http://english-feed.example/1.png\",\"audio\":\"http://english-feed.example/1.mp3\","
				+ "\"imageSize\":12,\"audioLength\":300,\"audioSize\":4800000,\"channel\":\"voa\"},{\"guid\":\"g2\"}]}");
		assertEquals(2, items.size());
		assertItem(items.get(0), "g1", "VOA", "http://english-feed.example/1.png",
				"http://english-feed.example/1.mp3", "voa");
		// Absent fields read as empty strings.
		assertItem(items.get(1), "g2", "", "", "", "");
	}

	@Test
	public void parseResultListReadsResultList() {
		List<NewsItem> items = NewsJsonParser.parseResultList("{\"result\":{\"list\":" + PROGRAMS + "}}");
		assertEquals(2, items.size());
		// This layout has no channel field and the channel stays null, unlike the empty strings
		// that parseNewsList gives for absent fields.
		assertItem(items.get(0), "p1", "早间新闻", "http://news.example/img/1.png", "http://news.example/a/1.mp3", null);
		assertEquals("p2", items.get(1).getId());
	}

	@Test
	public void parseListFieldReadsTopLevelList() {
		List<NewsItem> items = NewsJsonParser.parseListField("{\"list\":" + PROGRAMS + "}");
		assertEquals(2, items.size());
		assertItem(items.get(0), "p1", "早间新闻", "http://news.example/img/1.png", "http://news.example/a/1.mp3", null);
	}

	@Test
	public void nullGivesNullAndBadOrOtherJsonGivesEmptyList() {
		assertNull(NewsJsonParser.parseNewsList(null));
		assertNull(NewsJsonParser.parseResultList(null));
		assertNull(NewsJsonParser.parseListField(null));
		// Covers text that is not JSON, JSON without the key, a null result, and keys of the wrong
		// type. For each of these, every parser must give an empty list.
		for (String json : new String[] {"", "<html>404</html>", "{}", "{\"result\":{}}", "{\"result\":null}",
				"{\"items\":null,\"result\":{\"list\":null},\"list\":7}"}) {
			assertEquals(json, 0, NewsJsonParser.parseNewsList(json).size());
			assertEquals(json, 0, NewsJsonParser.parseResultList(json).size());
			assertEquals(json, 0, NewsJsonParser.parseListField(json).size());
		}
		// A bad entry stops the list but keeps the entries read before it.
		assertEquals(1, NewsJsonParser.parseResultList("{\"result\":{\"list\":[{\"programId\":\"p1\"},7]}}").size());
	}

	@Test
	public void isSuccessOnlyForStatus200() {
		// Extra fields do not matter. A missing status, any other status or text that is not JSON
		// each give false.
		assertTrue(NewsJsonParser.isSuccess("{\"status\":200,\"result\":{}}"));
		assertFalse(NewsJsonParser.isSuccess("{\"status\":500}"));
		assertFalse(NewsJsonParser.isSuccess("{}"));
		assertFalse(NewsJsonParser.isSuccess("not json"));
	}
}
