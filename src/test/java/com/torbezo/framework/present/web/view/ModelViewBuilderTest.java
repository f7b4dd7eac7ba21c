/*
 * Checks the JSON that a model-and-view from ModelViewBuilder.makeJsonMV renders to. Each test
 * goes through the json helper, which builds the model-and-view, renders it with Example.render
 * and parses the text back into a Map so fields can be asserted by key.
 */
package com.torbezo.framework.present.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torbezo.framework.example.Example;
import com.torbezo.framework.example.Person;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * JSON answers rendered by JSONView.
 */
public class ModelViewBuilderTest {

  /**
   * The total count passed on is data.size(), so data must not be null; for two people it is 2.
   */
  private static Map json(boolean success, String message, List data) throws Exception {
    String body = Example.render(ModelViewBuilder.makeJsonMV(success, message, data.size(), data));
    return new ObjectMapper().readValue(body, Map.class);
  }

  @Test
  public void rendersTheAnswerAsJson() throws Exception {
    Map json = json(false, "two people", Arrays.asList(new Person("Ann"), new Person("Bob")));
    // The success flag comes back as the string "false", not as a Boolean.
    assertEquals("false", json.get("success"));
    assertEquals("two people", json.get("message"));
    // Jackson reads the whole number as an Integer, so this compares it with a boxed 2.
    assertEquals(2, json.get("totalCount"));
    // Each Person comes back as a nested Map keyed by property name; index 1 is the second person,
    // Bob.
    assertEquals("Bob", ((Map) ((List) json.get("data")).get(1)).get("name"));
  }

  @Test
  public void leavesOutANullMessage() throws Exception {
    Map json = json(true, null, Arrays.asList("a", "b"));
    // A null message leaves the key out entirely rather than writing it with a null value.
    assertFalse(json.containsKey("message"));
    assertEquals("[a, b]", json.get("data").toString());
  }
}
