/*
 * Picks a logger implementation by reflection. At class load, the static block probes up to four
 * back ends in order and registers each one that loads. getLog then builds a logger from the
 * registration keyed by logType, which is fixed to the commons-logging key. Registrations for the
 * other back ends are stored but never read here.
 */
package com.torbezo.framework.logging;

import com.torbezo.framework.util.Resources;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * <code>Log4jFactory</code> 日志工厂类,该类实现如下功能
 * <li>1. 按Apache Commons Logging ，log4j ，jdk1.4 ，无日志的顺序登记可加载的日志实现．
 * <li>2. getLog使用Apache Commons Logging的日志实现,若其不可用则返回null.
 *
 */
public class Log4jFactory {

    /**
     * Maps a probe class name to the constructor of its logger class. It must be declared above
     * the static block so it exists when the block runs.
     */
    private static Map<String , Constructor> constructorMap = new HashMap<String , Constructor>();
    private static String logType = "org.apache.commons.logging.LogFactory";

    static {
        tryImplementation("org.apache.commons.logging.LogFactory", "com.torbezo.framework.logging.jakarta.JakartaCommonsLoggingImpl");
        tryImplementation("org.apache.log4j.Logger", "com.torbezo.framework.logging.log4j.Log4jImpl");
        tryImplementation("java.util.logging.Logger", "com.torbezo.framework.logging.jdk14.Jdk14LoggingImpl");
        // Object always loads, so the no-logging back end is registered whenever its own class and
        // constructor can be loaded.
        tryImplementation("java.lang.Object", "com.torbezo.framework.logging.nologging.NoLoggingImpl");
    }

    /**
     * Loads the probe class first, so a missing library throws before its adapter is looked up.
     * The adapter must have a public constructor taking a Class. Any failure is swallowed and
     * leaves that back end unregistered.
     */
    private static void tryImplementation(String testClassName, String implClassName) {
      try {
        Resources.classForName(testClassName);
        Class implClass = Resources.classForName(implClassName);
        Constructor logConstructor = implClass.getConstructor(new Class[]{Class.class});
        constructorMap.put(testClassName , logConstructor);
      } catch (Throwable t) {
      }
    }

    /**
     * Returns null when commons logging was not registered at class load. Static fields holding
     * the result, such as the one in the Hibernate manager, are then null.
     */
    public static Log getLog(Class aClass) {
        try {
            if(!constructorMap.containsKey(logType))
                return null;
        	return (Log) constructorMap.get(logType).newInstance(new Object[]{aClass});
        } catch (Throwable t) {
            // Wraps reflection failures, including an exception thrown by the adapter constructor,
            // and keeps the original as the cause.
            throw new RuntimeException("Error creating logger for class " + aClass + ".  Cause: " + t, t);
        }
    }

    /**
     * Checks that the LOG4J implementation can be loaded; the logger in use is not changed.
     */
    public static synchronized void selectLog4JLogging() {
      try {
        Resources.classForName("org.apache.log4j.Logger");
        Class implClass = Resources.classForName("com.torbezo.framework.logging.log4j.Log4jImpl");
        implClass.getConstructor(new Class[]{Class.class});
      } catch (Throwable t) {
      }
    }

    /**
     * Checks that the JDK 1.4 logging implementation can be loaded; the logger in use is not changed.
     */
    public static synchronized void selectJavaLogging() {
      try {
        Resources.classForName("java.util.logging.Logger");
        Class implClass = Resources.classForName("com.torbezo.framework.logging.jdk14.Jdk14LoggingImpl");
        implClass.getConstructor(new Class[]{Class.class});
      } catch (Throwable t) {
      }
    }

}
