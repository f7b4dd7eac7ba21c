/*
 * Redirects standard output into a buffer for each test and compares what ShowContentHelper's show
 * methods print against exact text. captureOutput swaps System.out before each test and
 * restoreOutput puts the saved stream back after it. That pairing keeps one test's output out of
 * another's buffer and keeps later code from printing into a dead buffer.
 */
package com.torbezo.framework.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ShowContentHelper's printing to standard output.
 */
public class ShowContentHelperTest {

  /**
   * Holds the real stream between captureOutput and restoreOutput.
   */
  private PrintStream out;

  /**
   * JUnit makes a new instance for each test method, so every test starts with an empty buffer.
   */
  private ByteArrayOutputStream printed = new ByteArrayOutputStream();

  @Before
  public void captureOutput() {
    out = System.out;
    // Autoflush is on so each println reaches the buffer before printed() reads it.
    System.setOut(new PrintStream(printed, true));
  }

  @After
  public void restoreOutput() {
    System.setOut(out);
  }

  private String printed() {
    // Line separators are turned into "\n" so the expected text also matches where the separator
    // is "\r\n".
    return printed.toString().replace(System.getProperty("line.separator"), "\n");
  }

  @Test
  public void printsMapsListsAndProperties() {
    // A LinkedHashMap keeps insertion order, so a is printed before b.
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    map.put("a", 1);
    map.put("b", "x");
    ShowContentHelper.showMap(map);
    ShowContentHelper.showMapContent(map);
    ShowContentHelper.showList(Arrays.asList("x", "y"));
    Properties properties = new Properties();
    properties.setProperty("p", "q");
    ShowContentHelper.showProperties(properties);
    // showMap prints each value's class name, and showMapContent prints the values between begin
    // and end lines. showList numbers items from 0. showProperties prints a begin line but no end
    // line.
    assertEquals("key: a; value: java.lang.Integer\nkey: b; value: java.lang.String\n"
        + "showMap is begin.\nkey: a; value: 1\nkey: b; value: x\nshowMap is end.\n"
        + "showList is begin.\nCo:0 Content:x\nCo:1 Content:y\nshowList is end.\n"
        + "showProperties is begin.\nkey: p; value: q\n", printed());
  }

  @Test
  public void printsANullMapOrList() {
    ShowContentHelper.showMap(null);
    ShowContentHelper.showMapContent(null);
    ShowContentHelper.showList(null);
    // Both map methods print "map is null". showList still prints its begin and end lines around
    // "list is null".
    assertEquals("map is null\nmap is null\nshowList is begin.\nlist is null\nshowList is end.\n", printed());
  }
}
