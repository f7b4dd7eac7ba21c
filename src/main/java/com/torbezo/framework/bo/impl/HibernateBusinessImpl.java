package com.torbezo.framework.bo.impl;

import com.torbezo.framework.bo.BoRuntimeException;
import com.torbezo.framework.bo.HibernateBusiness;
import com.torbezo.framework.config.modelcfg.BusinessCfg;
import com.torbezo.framework.logging.Log;
import com.torbezo.framework.logging.Log4jFactory;
import com.torbezo.framework.persistence.hibernate.HibernateTransaction;
import com.torbezo.framework.persistence.hibernate.HibernateTransactionManager;
import com.torbezo.framework.persistence.hibernate.HibernateUtil;

import java.io.Serializable;
import java.sql.Connection;

import org.hibernate.Criteria;
import org.hibernate.FlushMode;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.ReplicationMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

// 请使用工厂BusinessUtil来建立
public class HibernateBusinessImpl extends BusinessImpl implements HibernateBusiness {

  /**
   * Hides BusinessImpl.log so that messages from this class are logged under its own name.
   */
  protected static final Log log = Log4jFactory.getLog(HibernateBusinessImpl.class);

  private HibernateTransactionManager transactionManager = null;

  /**
   * transaction is non-null from startTransaction until endTransaction. hibernateUtil is created
   * and cleared together with it.
   */
  private HibernateTransaction transaction = null;

  private HibernateUtil hibernateUtil = null;

  public HibernateBusinessImpl() {
  }

  /**
   * A manager passed here is replaced when setBaseInformation runs, because that always builds a
   * new one.
   */
  public HibernateBusinessImpl(HibernateTransactionManager transactionManager) {
    this.transactionManager = transactionManager;
  }

  public void setBaseInformation(BusinessCfg cfg) {
    super.setBaseInformation(cfg);
    // Builds a fresh transaction manager from cfg on every call.
    initizeBusinessCfg(cfg);
  }

  private void initizeBusinessCfg(BusinessCfg cfg) {
    transactionManager = new HibernateTransactionManager();
    // Only the first resource entry is used as the configuration file path.
    String resourceXmlPath = cfg.getResourceList().get(0).toString();
    // The business properties are applied first, because configure(String) builds the
    // SessionFactory.
    transactionManager.configure(cfg.getBusinessProperties());
    transactionManager.configure(resourceXmlPath);
  }

  public void startTransaction() throws BoRuntimeException {
    // Starting again before endTransaction throws, so nested transactions are not supported.
    if (transaction == null) {
      transaction = (HibernateTransaction) transactionManager.startTransaction();
      // hibernateUtil is bound to this transaction and is replaced on each start.
      hibernateUtil = new HibernateUtil(this.transaction);
    } else {
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl.  Cause: transaction已经启动");
    }
  }

  public void commitTransaction() throws BoRuntimeException {
    if (transaction == null) {
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl commitTransaction.  Cause: transaction不存在");
    }
    // Committing leaves transaction set, so endTransaction must still run before the next
    // startTransaction.
    transactionManager.commitTransaction(transaction);
  }

  /**
   * Has the same precondition as commit and also needs endTransaction afterwards.
   */
  public void rollbackTransaction() throws BoRuntimeException {
    if (transaction == null) {
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl commitTransaction.  Cause: transaction不存在");
    }
    transactionManager.rollbackTransaction(transaction);
  }

  /**
   * Only drops the references and does not commit or roll back, so commit or roll back first. With
   * no open transaction it does nothing.
   */
  public void endTransaction() throws BoRuntimeException {
    if (transaction == null) {
      return;
    }
    transaction = null;
    hibernateUtil = null;
  }

  /**
   * Throws NullPointerException when no transaction is open.
   */
  private Session getSession() {
    return transaction.getSession();
  }

  /**
   * Returns null when no transaction is open. The delegating methods below therefore throw
   * NullPointerException unless startTransaction was called first.
   */
  private HibernateUtil getHibernateUtil() {
    if (transaction == null) {
      return null;
    }
    return hibernateUtil;
  }

  /**
   * Flush the current Session.
   */
  public void flush() {
    getHibernateUtil().flush();
  }

  /**
   * Set the FlushMode of the current Session.
   * 
   * @param mode
   *          the FlushMode to set
   */
  public void setFlushMode(FlushMode mode) {
    getHibernateUtil().setFlushMode(mode);
  }

  /**
   * Get the current FlushMode in force.
   * 
   * @return FlushMode the FlushMode currently in force.
   */
  public FlushMode getFlushMode() {
    return getHibernateUtil().getFlushMode();
  }

  /**
   * Get the current SessionFactory.
   * 
   * @return the SessionFactory
   */
  public SessionFactory getSessionFactory() {
    return getHibernateUtil().getSessionFactory();
  }

  /**
   * Connect the underlying Session.
   * 
   * @return the JDBC connection
   */
  public Connection connection() {
    return getHibernateUtil().connection();
  }

  /**
   * Disconnect the underlying transaction.
   * 
   * @return the JDBC connection
   */
  public Connection disconnect() {
    return getHibernateUtil().disconnect();
  }

  /**
   * Reconnect the Session to the underlying transaction.
   */
  public void reconnect() {
    getHibernateUtil().reconnect();
  }

  /**
   * Reconnect a JDBC connection to the Session, for further JDBC access.
   * 
   * @param connection
   *          the JDBC connection to use
   */
  public void reconnect(Connection connection) {
    getHibernateUtil().reconnect(connection);
  }

  /**
   * Disconnect and return the JDBC connection used by the Session.
   * 
   * @return the JDBC connection
   */
  public Connection closeConnection() {
    return getHibernateUtil().closeConnection();
  }

  /**
   * Cancel the execution of the current query.
   */
  public void cancelQuery() {
    getHibernateUtil().cancelQuery();
  }

  /**
   * Check if the Session is still open.
   * 
   * @return boolean whether the Session is open
   */
  public boolean isOpen() {
    return getHibernateUtil().isOpen();
  }

  /**
   * Check if the transaction is currently connected.
   * 
   * @return boolean true if the transaction is currently connected
   */
  public boolean isConnected() {
    return getHibernateUtil().isConnected();
  }

  /**
   * Check if the session is dirty.
   * 
   * @return boolean true if the session is dirty.
   */
  public boolean isDirty() {
    return getHibernateUtil().isDirty();
  }

  /**
   * Get the identifier value of the given entity object.
   * 
   * @return the identifier
   */
  public Serializable getIdentifier(Object object) {
    return getHibernateUtil().getIdentifier(object);
  }

  /**
   * Check whether the given entity object is an element of this Session.
   * 
   * @param object
   *          the entity object to check
   * @return whether the entity is an element of this Session
   */
  public boolean contains(Object object) {
    return getHibernateUtil().contains(object);
  }

  /**
   * Evict an object from the Session, Hibernate will stop tracking it and won't
   * save changes to it to the database.
   * 
   * @param object
   *          the object to evict.
   */
  public void evict(Object object) {
    getHibernateUtil().evict(object);
  }

  /**
   * Load an object from the datastore.
   * 
   * @param theClass
   *          the Class of the Object
   * @param id
   *          the identifier of the Object
   * @param lockMode
   *          the LockMode to be applied
   * @return the Object
   */
  public Object load(Class theClass, java.io.Serializable id, LockMode lockMode) {
    return getHibernateUtil().load(theClass, id, lockMode);
  }

  /**
   * Load an object from the datastore.
   * 
   * @param theClass
   *          the Class of the Object
   * @param id
   *          the identifier of the Object
   * @return the Object
   */
  public Object load(Class theClass, java.io.Serializable id) {
    return getHibernateUtil().load(theClass, id);
  }

  /**
   * Read the persistent state associated with the given identifier into the
   * given transient instance.
   * 
   * @param object
   *          an "empty" instance of the persistent class
   * @param id
   *          a valid identifier of an existing persistent instance of the class
   */
  public void load(Object object, java.io.Serializable id) {
    getHibernateUtil().load(object, id);
  }

  /**
   * Persist the state of the given detached instance, reusing the current
   * identifier value.
   * 
   * @param object
   *          a detached instance containing updated state
   * @param replicationMode
   *          the ReplicationMode to be used
   */
  public void replicate(Object object, ReplicationMode replicationMode) {
    getHibernateUtil().replicate(object, replicationMode);
  }

  /**
   * Adds new entity to the data store.
   * 
   * @param object
   *          the entity to add
   */
  public void add(Object object) {
    // Joins an open transaction if there is one; otherwise it runs its own start, commit and end
    // cycle, rolling back when the write or the commit fails.
    try {
      if (transaction != null) {
        getHibernateUtil().save(object);
      } else {
        startTransaction();
        try {
          getHibernateUtil().save(object);
          commitTransaction();
        } catch (RuntimeException e) {
          rollbackTransaction();
          throw e;
        } finally {
          endTransaction();
        }
      }
    } catch (Exception e) {
      // Every failure, including a nested BoRuntimeException, is rewrapped here with the original
      // as cause.
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl.  Cause: " + e, e);
    }
  }

  /**
   * 新增方法
   * 
   * @param object
   *          the entity to be saved.
   */
  public void save(Object object) {
    // Handles transactions the same way as add.
    try {
      if (transaction != null) {
        getHibernateUtil().save(object);
      } else {
        startTransaction();
        try {
          getHibernateUtil().save(object);
          commitTransaction();
        } catch (RuntimeException e) {
          rollbackTransaction();
          throw e;
        } finally {
          endTransaction();
        }
      }
    } catch (Exception e) {
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl.  Cause: " + e, e);
    }
  }

  public void saveOrUpdate(Object object) {
    try {
      // Handles transactions the same way as add.
      if (transaction != null) {
        getHibernateUtil().saveOrUpdate(object);
      } else {
        startTransaction();
        try {
          getHibernateUtil().saveOrUpdate(object);
          commitTransaction();
        } catch (RuntimeException e) {
          rollbackTransaction();
          throw e;
        } finally {
          endTransaction();
        }
      }
    } catch (Exception e) {
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl.  Cause: " + e, e);
    }
  }

  /**
   * Updates an object in the data store.
   * 
   * @param object
   *          a VO value
   */
  public void update(Object object) {
    try {
      // Joins an open transaction or runs in its own cycle, like add.
      if (transaction != null) {
        getHibernateUtil().update(object);
      } else {
        startTransaction();
        try {
          getHibernateUtil().update(object);
          commitTransaction();
        } catch (RuntimeException e) {
          rollbackTransaction();
          throw e;
        } finally {
          endTransaction();
        }
      }
    } catch (Exception e) {
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl.  Cause: " + e, e);
    }
  }

  /**
   * Remove an entity from the data store.
   * 
   * @param object
   *          the entity to be removed.
   */
  public void delete(Object object) {
    try {
      // Joins an open transaction or runs in its own cycle, like add.
      if (transaction != null) {
        getHibernateUtil().delete(object);
      } else {
        startTransaction();
        try {
          getHibernateUtil().delete(object);
          commitTransaction();
        } catch (RuntimeException e) {
          rollbackTransaction();
          throw e;
        } finally {
          endTransaction();
        }
      }
    } catch (Exception e) {
      throw new BoRuntimeException("Error occurred in a HibernateBusinessImpl.  Cause: " + e, e);
    }
  }

  /**
   * Unlike the write methods above, this and the methods below never start a transaction of their
   * own.
   */
  public void lock(Object object, LockMode lockMode) {
    getHibernateUtil().lock(object, lockMode);
  }

  /**
   * Re-read the state of the given instance from the underlying database.
   * 
   * @param object
   *          a persistent or detached instance that may/should be refreshed
   */
  public void refresh(Object object) {
    getHibernateUtil().refresh(object);
  }

  /**
   * Re-read the state of the given instance from the underlying database, with
   * the given LockMode.
   * 
   * @param object
   *          a persistent or detached instance that may/should be refreshed
   * @param lockMode
   *          the LockMode with which to perform locking
   */
  public void refresh(Object object, LockMode lockMode) {
    getHibernateUtil().refresh(object, lockMode);
  }

  /**
   * Get the current lock mode for the given object.
   * 
   * @param object
   *          a persistent instance
   * @return the current LockMode
   */
  public LockMode getCurrentLockMode(Object object) {
    return getHibernateUtil().getCurrentLockMode(object);
  }

  /**
   * Create a Criteria instance for the given class.
   * 
   * @param theClass
   *          the Class
   * @return the Criteria instance
   */
  @SuppressWarnings("unchecked")
  public Criteria createCriteria(Class theClass) {
    return getHibernateUtil().createCriteria(theClass);
  }

  /**
   * Create a new instance of Query for a query string.
   * 
   * @param queryString
   *          the query to be created
   * @return the Query instance
   */
  public Query createQuery(String queryString) {
    return getHibernateUtil().createQuery(queryString);
  }

  /**
   * Create a new instance of Query for the given collection and filter string.
   * 
   * @param collection
   *          a persistent collection
   * @param queryString
   *          a Hibernate query fragment.
   * @return Query
   */
  public Query createFilter(Object collection, String queryString) {
    return getHibernateUtil().createFilter(collection, queryString);
  }

  /**
   * Obtain an instance of Query for a named query string defined in the mapping
   * file.
   * 
   * @param name
   *          the name to be used for the query
   * @return the Query instance
   */
  public Query getNamedQuery(String name) {
    return getHibernateUtil().getNamedQuery(name);
  }

  /**
   * Remove all objects from the Session cache, and cancel all pending saves,
   * updates and deletes.
   */
  public void clear() {
    getHibernateUtil().clear();
  }

  /**
   * Retrieves an object from the data store.
   * 
   * @param type
   *          the Class of the Object
   * @param id
   *          the ID of the object
   * @return the object instance
   */
  public Object get(Class type, Serializable id) {
    return getHibernateUtil().get(type, id);
  }

  /**
   * Retrieves an object from the data store.
   * 
   * @param type
   *          the Class of the Object
   * @param id
   *          the ID of the object
   * @param lock
   *          the LockMode of the object
   * @return the object instance
   */
  public Object get(Class type, Serializable id, LockMode lock) {
    return getHibernateUtil().get(type, id, lock);
  }
}
