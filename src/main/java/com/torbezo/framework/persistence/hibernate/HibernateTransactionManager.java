/*
 * Drives Hibernate through one lazily created Configuration. configure(Properties) adds mapped
 * classes and resources and then sets the properties. configure(String) reads a config file and
 * builds the SessionFactory at once. startTransaction builds the factory on first use if no file
 * was configured, then wraps it in a new transaction each time. Changes to the settings after the
 * factory exists do not reach it.
 */
package com.torbezo.framework.persistence.hibernate;

import com.torbezo.framework.logging.Log;
import com.torbezo.framework.logging.Log4jFactory;
import com.torbezo.framework.persistence.PersistenceTransaction;
import com.torbezo.framework.persistence.PersistenceTransactionManager;
import com.torbezo.framework.util.Resources;

import java.util.Iterator;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * <code>HibernateTransactionManager</code>是Hibernate事务管理类,通过调用
 * configure方法获得配置信息,然后根据配置信息创建事务对象.
 *
 */

public class HibernateTransactionManager implements PersistenceTransactionManager {
    
    /**
     * May be null if commons logging was not registered.
     */
    protected static final Log log = Log4jFactory.getLog(HibernateTransactionManager.class);
    private Configuration config;
    private SessionFactory factory;

    /**
     * Does not build the SessionFactory; unless configure(String) also runs, startTransaction
     * builds it from these settings.
     */
    public void configure(Properties properties) {
        try {
            // Keys and values must be Strings. Otherwise the cast throws, and the catch below
            // rethrows it as a HibernateException that carries only the message.
            for (Iterator it = properties.keySet().iterator(); it.hasNext(); ) {
                String key = (String) it.next();
                String value = (String) properties.get(key);
                // For example, key "class.user" with value "com.x.User" loads and maps that class.
                // A key matching neither prefix is only kept as a property.
                if (key.startsWith("class.")) {
                    getConfiguration().addClass(Resources.classForName(value));
                }
                if (key.startsWith("map.")) {
                    getConfiguration().addResource(value);
                }
            }
            // Copies every entry, the prefixed ones included, into a new Properties that replaces
            // the Configuration's properties.
            Properties props = new Properties();
            props.putAll(properties);
            getConfiguration().setProperties(props);
        } catch (Exception e) {
            throw new HibernateException("Error configuring Hibernate.  Cause: " + e);
        }
    }
    
    public void configure(String configFile) {
        try {
        	getConfiguration().configure(configFile);
            factory = getConfiguration().buildSessionFactory();
        } catch (Exception e) {
            throw new HibernateException("Error configuring Hibernate.  Cause: " + e);
        }
    }

    /**
     * Creates the Configuration on first call. The two configure methods and startTransaction all
     * share it, so mappings added earlier are included in the factory.
     */
    private Configuration getConfiguration() {
        if (config == null) {
            config = new Configuration();
        }
        return config;
    }
    
    /**
     * Builds the factory only once; every later transaction reuses it.
     */
    public PersistenceTransaction startTransaction() {
        if (factory == null) {
            factory = getConfiguration().buildSessionFactory();
        }
        return new HibernateTransaction(factory);
    }

    /**
     * Accepts only HibernateTransaction instances; any other implementation throws
     * ClassCastException.
     */
    public void commitTransaction(PersistenceTransaction trans) {
        ((HibernateTransaction) trans).commit();
    }

    public void rollbackTransaction(PersistenceTransaction trans) {
        ((HibernateTransaction) trans).rollback();
    }

}
