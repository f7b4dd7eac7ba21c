/*
 * Wraps one Hibernate unit of work: building it opens a Session from the factory and begins a
 * transaction at once, HibernateUtil reaches that Session through getSession, and the caller ends
 * the work with commit or rollback, each of which closes the Session.
 */
package com.torbezo.framework.persistence.hibernate;

import com.torbezo.framework.persistence.PersistenceTransaction;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * <code>HibernateTransaction</code>是Hibernate事务对象,创建时打开Session并开始事务,
 * 提交或回滚后关闭Session.
 *
 */

public class HibernateTransaction implements PersistenceTransaction {

    private Session session;
    private Transaction transaction;

    public HibernateTransaction(SessionFactory factory) {
        session = factory.openSession();
        transaction = session.beginTransaction();
    }

    public Session getSession() {
        return session;
    }

    /**
     * Closes the Session only when the commit succeeds; after a failed commit, roll back.
     */
    public void commit() {
        transaction.commit();
        session.close();
    }

    public void rollback() {
        try {
            transaction.rollback();
        } finally {
            // Closing in finally releases the Session even when the rollback itself throws.
            session.close();
        }
    }
}
