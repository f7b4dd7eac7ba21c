/*
 * Exercises VsgUtil's static helpers: recognising type names, turning strings into values of a
 * named type, formatting dates, copying bean properties and building accessor names. The tests are
 * independent of each other. One test runs eight threads at once against formatDate to check that
 * its output stays right under concurrent use.
 */
package com.torbezo.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torbezo.framework.example.Person;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * VsgUtil's type checks, conversions and bean copies.
 */
public class VsgUtilTest {

  /**
   * A bean of another class than Person, with the same properties.
   */
  public static class Card {
    /**
     * Card has setters but no getters, so the test reads these private fields directly, which the
     * enclosing class may do.
     */
    private Long id;

    private String name;

    public void setId(Long id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  @Test
  public void knowsTheSupportedAndDateTypes() {
    // Primitive names such as "int" and fully qualified class names are both accepted.
    assertTrue(VsgUtil.isSupportType("int") && VsgUtil.isSupportType("java.math.BigDecimal"));
    assertFalse(VsgUtil.isSupportType("java.util.List"));
    assertTrue(VsgUtil.isDateType("java.util.Date"));
    assertFalse(VsgUtil.isDateType("java.lang.String") || VsgUtil.isDateType("java.util.List"));
  }

  @Test
  public void convertsStringsToEachType() throws Exception {
    // convert returns Object, and equals fails between Integer and Long. Each assertion therefore
    // also checks the boxed type: "int" must give an Integer, and "java.lang.Long" a Long.
    assertEquals(12, VsgUtil.convert("int", "12"));
    assertEquals(12L, VsgUtil.convert("java.lang.Long", "12"));
    assertEquals(true, VsgUtil.convert("boolean", "true"));
    assertEquals(1.5f, VsgUtil.convert("float", "1.5"));
    assertEquals(1.5d, VsgUtil.convert("java.lang.Double", "1.5"));
    assertEquals((byte) 7, VsgUtil.convert("byte", "7"));
    // For char only the first character is kept: "ab" gives 'a'.
    assertEquals('a', VsgUtil.convert("char", "ab"));
    assertEquals((short) 7, VsgUtil.convert("short", "7"));
    // A blank string stays as it is for String, while an empty string for int gives null.
    assertEquals(" ", VsgUtil.convert("java.lang.String", " "));
    // BigDecimal equals also compares scale, so "12" must give 12 with scale 0.
    assertEquals(BigDecimal.valueOf(12), VsgUtil.convert("java.math.BigDecimal", "12"));
    assertEquals(BigInteger.valueOf(12), VsgUtil.convert("java.math.BigInteger", "12"));
    assertNull(VsgUtil.convert("int", ""));
  }

  @Test
  public void convertsDatesByTheirColons() throws Exception {
    // Expected dates are parsed with a full pattern in the same default time zone.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // The number of colons picks the format. With none the time is midnight, with one it is hour
    // and minute with zero seconds, and with two it is the full time.
    assertEquals(format.parse("2026-12-16 00:00:00"), VsgUtil.convert("java.util.Date", "2026-12-16"));
    assertEquals(format.parse("2026-12-16 10:30:00"), VsgUtil.convert("java.util.Date", "2026-12-16 10:30"));
    assertEquals(format.parse("2026-12-16 10:30:15"), VsgUtil.convert("java.util.Date", "2026-12-16 10:30:15"));
    // formatDate keeps only year-month-day, dropping the 10:30.
    assertEquals("2026-12-16", VsgUtil.formatDate((Date) VsgUtil.convert("java.util.Date", "2026-12-16 10:30")));
  }

  @Test
  public void formatsDatesFromManyThreadsAtOnce() throws Exception {
    // A Vector is synchronized, so all threads can add to it at once.
    final List<String> wrong = new Vector<String>();
    Thread[] threads = new Thread[8];
    for (int i = 0; i < threads.length; i++) {
      // Threads 0 to 7 get days 2026-12-10 to 2026-12-17. Because each thread's day is distinct,
      // output mixed between threads shows up as a wrong day.
      final String day = "2026-12-1" + i;
      final Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
      threads[i] = new Thread() {
        public void run() {
          for (int n = 0; n < 2000; n++) {
            try {
              String formatted = VsgUtil.formatDate(date);
              if (!day.equals(formatted)) {
                wrong.add(formatted);
              }
            } catch (RuntimeException e) {
              // Exceptions are recorded because one thrown inside a thread would not fail the
              // test.
              wrong.add(e.toString());
            }
          }
        }
      };
      threads[i].start();
    }
    for (Thread thread : threads) {
      // Joining every thread makes the list complete before the assertion.
      thread.join();
    }
    assertEquals(0, wrong.size());
  }

  @Test
  public void copiesBeanProperties() {
    Person ann = new Person("Ann");
    ann.setId(7L);
    Person copy = new Person("Bob");
    // Bob's name and id are overwritten by Ann's.
    VsgUtil.copyBeanProperties(ann, copy);
    assertEquals("Ann", copy.getName());
    assertEquals(Long.valueOf(7), copy.getId());

    Card card = new Card();
    // The target is a different class; the copy fills Card through its setName and setId setters.
    VsgUtil.copyCblibBeanProperties(ann, card);
    assertEquals("Ann", card.name);
    assertEquals(Long.valueOf(7), card.id);
    try {
      VsgUtil.copyBeanProperties(ann, card);
      // fail() throws an AssertionError, which is not a RuntimeException, so the catch below does
      // not swallow it.
      fail();
    } catch (RuntimeException e) {
      // two classes
    }
  }

  @Test
  public void namesAccessors() {
    // The property name is capitalised and prefixed with get or set.
    assertEquals("getName", VsgUtil.toGetMethodName("name"));
    assertEquals("setName", VsgUtil.toSetMethodName("name"));
  }
}
