/*
 * Checks that Log4jFactory.getLog gives a Log whose calls reach java.util.logging through
 * commons-logging. A handler on the logger named after this class captures each record's level and
 * message.
 */
package com.torbezo.framework.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * A Log over commons-logging, which writes here through java.util.logging.
 */
public class Log4jFactoryTest {

  @Test
  public void logsThroughCommonsLogging() {
    final List<String> records = new ArrayList<String>();
    Logger logger = Logger.getLogger(Log4jFactoryTest.class.getName());
    // Level.ALL makes debug enabled, and commons-logging maps debug to FINE.
    logger.setLevel(Level.ALL);
    // Keeps records away from the parent loggers' console handlers.
    logger.setUseParentHandlers(false);
    logger.addHandler(new Handler() {
      public void publish(LogRecord record) {
        records.add(record.getLevel() + " " + record.getMessage());
      }

      public void flush() {
      }

      public void close() {
      }
    });

    Log log = Log4jFactory.getLog(Log4jFactoryTest.class);
    assertTrue(log.isDebugEnabled());
    log.debug("d");
    log.warn("w");
    log.error("e");
    log.error("x", new IllegalStateException());
    // The record's message holds only the text, so the error call that passes a throwable still
    // shows just "x".
    assertEquals("[FINE d, WARNING w, SEVERE e, SEVERE x]", records.toString());
  }
}
