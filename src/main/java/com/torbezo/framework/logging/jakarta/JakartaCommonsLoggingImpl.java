/*
 * Adapts the framework's Log interface to Apache Commons Logging: the constructor asks LogFactory
 * for a logger named after the given class, and each method passes its arguments unchanged to that
 * logger, which decides where records go.
 */
package com.torbezo.framework.logging.jakarta;

import com.torbezo.framework.logging.AbstractLog;
import com.torbezo.framework.logging.Log;

import org.apache.commons.logging.LogFactory;

/**
 * <code>JakartaCommonsLoggingImpl</code> 是基于Apache Commons Logging的日志实现.
 *
 */
public class JakartaCommonsLoggingImpl extends AbstractLog implements Log {

    private org.apache.commons.logging.Log log;

    public JakartaCommonsLoggingImpl(Class clazz) {
        log = LogFactory.getLog(clazz);
    }

    public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    public void error(String msg, Throwable ex) {
        log.error(msg, ex);
    }

    public void error(String msg) {
        log.error(msg);
    }

    public void debug(String msg) {
        log.debug(msg);
    }

    public void warn(String msg) {
        log.warn(msg);
    }
}
