package com.torbezo.framework.persistence;

/**
 * <code>PersistenceTransaction</code>表示事务对象.
 *
 */

public interface PersistenceTransaction {

}
