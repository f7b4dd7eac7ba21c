/*
 * Exposes the Session of one HibernateTransaction through delegating methods, so business code
 * works on the transaction's Session without holding it. Each call fetches the Session from the
 * transaction again, so calls made after that transaction's commit or rollback reach a closed
 * Session.
 */
package com.torbezo.framework.persistence.hibernate;

import java.io.Serializable;
import java.sql.Connection;

import org.hibernate.Criteria;
import org.hibernate.FlushMode;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.ReplicationMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * <code>HibernateUtil</code>在一个HibernateTransaction的Session上执行操作.
 *
 */

public class HibernateUtil {

    /**
     * The only state; the transaction opens and closes the Session used here.
     */
    private HibernateTransaction transaction;

    public HibernateUtil(HibernateTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Looked up on every call rather than cached, so every method sees the transaction's Session
     * as it is now.
     */
    private Session getSession() {
        return transaction.getSession();
    }

    public Serializable save(Object object) {
        return getSession().save(object);
    }

    public void saveOrUpdate(Object object) {
        getSession().saveOrUpdate(object);
    }

    public void update(Object object) {
        getSession().update(object);
    }

    public void delete(Object object) {
        getSession().delete(object);
    }

    /**
     * Returns null when no row has this id.
     */
    public Object get(Class type, Serializable id) {
        return getSession().get(type, id);
    }

    public Object get(Class type, Serializable id, LockMode lockMode) {
        return getSession().get(type, id, lockMode);
    }

    /**
     * May return an uninitialised proxy instead of reading at once, so a missing row can surface
     * only when the object is first used.
     */
    public Object load(Class theClass, Serializable id) {
        return getSession().load(theClass, id);
    }

    public Object load(Class theClass, Serializable id, LockMode lockMode) {
        return getSession().load(theClass, id, lockMode);
    }

    /**
     * Fills the given instance with the state of the row that has this id.
     */
    public void load(Object object, Serializable id) {
        getSession().load(object, id);
    }

    public Query createQuery(String queryString) {
        return getSession().createQuery(queryString);
    }

    public Criteria createCriteria(Class theClass) {
        return getSession().createCriteria(theClass);
    }

    public Query getNamedQuery(String name) {
        return getSession().getNamedQuery(name);
    }

    public Query createFilter(Object collection, String queryString) {
        return getSession().createFilter(collection, queryString);
    }

    /**
     * Sends pending changes as SQL now, inside the open transaction, without committing.
     */
    public void flush() {
        getSession().flush();
    }

    public void evict(Object object) {
        getSession().evict(object);
    }

    public boolean contains(Object object) {
        return getSession().contains(object);
    }

    public void refresh(Object object) {
        getSession().refresh(object);
    }

    public void refresh(Object object, LockMode lockMode) {
        getSession().refresh(object, lockMode);
    }

    public void lock(Object object, LockMode lockMode) {
        getSession().lock(object, lockMode);
    }

    public void replicate(Object object, ReplicationMode replicationMode) {
        getSession().replicate(object, replicationMode);
    }

    public void clear() {
        getSession().clear();
    }

    public boolean isDirty() {
        return getSession().isDirty();
    }

    public Serializable getIdentifier(Object object) {
        return getSession().getIdentifier(object);
    }

    public LockMode getCurrentLockMode(Object object) {
        return getSession().getCurrentLockMode(object);
    }

    /**
     * With FlushMode.COMMIT, queries no longer flush first; changes go out at commit or on an
     * explicit flush.
     */
    public void setFlushMode(FlushMode mode) {
        getSession().setFlushMode(mode);
    }

    public FlushMode getFlushMode() {
        return getSession().getFlushMode();
    }

    public SessionFactory getSessionFactory() {
        return getSession().getSessionFactory();
    }

    public Connection connection() {
        return getSession().connection();
    }

    /**
     * Detaches the JDBC connection from the Session; reconnect attaches one again before further
     * work.
     */
    public Connection disconnect() {
        return getSession().disconnect();
    }

    public void reconnect() {
        getSession().reconnect();
    }

    public void reconnect(Connection connection) {
        getSession().reconnect(connection);
    }

    /**
     * Ends the Session and returns the JDBC connection it used.
     */
    public Connection closeConnection() {
        return getSession().close();
    }

    /**
     * Cancels the query the Session is running; this can be called from another thread.
     */
    public void cancelQuery() {
        getSession().cancelQuery();
    }

    public boolean isOpen() {
        return getSession().isOpen();
    }

    public boolean isConnected() {
        return getSession().isConnected();
    }
}
