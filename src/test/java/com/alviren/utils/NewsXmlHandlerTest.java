/*
 * Checks NewsXmlHandler by driving it with a SAX parser, both from a URL fetched through the
 * FeedServer proxy and from inline strings. feed builds the compact layout: a date, then a
 * newsList of news entries, each with id, name, info, path and html. Tests read the results from
 * the handler's date field and getNewsList after parse returns. Parsing again into the same
 * handler must replace what it holds, not add to it.
 */
package com.alviren.utils;

import static org.junit.Assert.assertEquals;

import com.alviren.model.XmlNewsItem;
import com.alviren.stubs.FeedServer;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

/**
 * Parsed as NewsListFragment.parseNewsList does, but namespace-aware: the handler reads localName,
 * which the JVM's default factory leaves empty, so nothing would be read here.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsXmlHandlerTest {
	private static final String XML_URL = "http://newsradio.example/manager/resource/xml/news.xml";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private FeedServer feeds;
	private SAXParser parser;

	@Before
	public void setUp() throws Exception {
		// The proxy starts for every test, though only parses of XML_URL use it, and the file must
		// be served before such a parse.
		feeds = new FeedServer(folder.getRoot()).useAsProxy();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		parser = factory.newSAXParser();
	}

	@After
	public void tearDown() {
		feeds.stop();
	}

	/** A feed in the form saveCache writes: no whitespace between elements. */
	private static String feed(String date, String... ids) {
		// Every field is built from the id; for example, id 8 gives a path ending a/8.mp3 and an
		// html value ending h/8.html, so expected values follow from the id.
		StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><hotfm><date>")
				.append(date).append("</date><newsList>");
		for (String id : ids) {
			xml.append("<news><id>").append(id).append("</id><name>新闻").append(id).append("</name><info>info ")
					.append(id).append("</info><path>http://newsradio.example/a/").append(id)
					.append(".mp3</path><html>http://newsradio.example/h/").append(id).append(".html</html></news>");
		}
		return xml.append("</newsList></hotfm>").toString();
	}

	@Test
	public void readsServedFeedIntoItemsAndDate() throws Exception {
		Net.serve(folder.getRoot(), "newsradio.example/manager/resource/xml/news.xml", Net.utf8(feed("2014-05-01", "7", "8")));
		NewsXmlHandler handler = new NewsXmlHandler();
		// An InputSource with a system id makes the parser open the URL itself, so the request
		// passes through the proxy.
		parser.parse(new InputSource(XML_URL), handler);

		assertEquals("2014-05-01", handler.date);
		assertEquals(2, handler.getNewsList().size());
		// Index 1 is the second entry, id 8, which shows that entries keep document order.
		XmlNewsItem item = handler.getNewsList().get(1);
		assertEquals(Arrays.asList("8", "新闻8", "info 8", "http://newsradio.example/a/8.mp3",
				"http://newsradio.example/h/8.html"), Arrays.asList(item.getId(), item.getName(), item.getInfo(),
				item.getPath(), item.getHtml()));
	}

	@Test
	public void indentationAndEntitiesKeepEachFieldWhole() throws Exception {
		NewsXmlHandler handler = new NewsXmlHandler();
		// The indentation puts whitespace text between elements, and SAX may hand a field's text
		// over in several parts, as around the &amp; entity. The expected values need each field
		// trimmed and joined whole.
		parser.parse(new InputSource(new StringReader("<hotfm>\n  <date>v1</date>\n  <newsList>\n    <news>\n"
				+ "      <id>1</id>\n      <name>A &amp; B</name>\n    </news>\n  </newsList>\n</hotfm>\n")), handler);

		assertEquals("v1", handler.date);
		XmlNewsItem item = handler.getNewsList().get(0);
		assertEquals(Arrays.asList("1", "A & B"), Arrays.asList(item.getId(), item.getName()));
	}

	@Test
	public void reparsingIntoSameHandlerReplacesListAndDate() throws Exception {
		Net.serve(folder.getRoot(), "newsradio.example/manager/resource/xml/news.xml", Net.utf8(feed("v2", "3")));
		NewsXmlHandler handler = new NewsXmlHandler();
		// The first parse leaves two entries under v1. The second, from the served feed, must
		// leave only its single entry and its own date.
		parser.parse(new InputSource(new StringReader(feed("v1", "1", "2"))), handler);
		parser.parse(new InputSource(XML_URL), handler);

		assertEquals("v2", handler.date);
		assertEquals(1, handler.getNewsList().size());
		assertEquals("3", handler.getNewsList().get(0).getId());
	}
}
