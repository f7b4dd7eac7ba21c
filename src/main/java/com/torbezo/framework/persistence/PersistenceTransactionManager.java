package com.torbezo.framework.persistence;

import java.util.Properties;

/**
 * <code>PersistenceTransactionManager</code>是事务管理接口,主要用于配置事务的配置信息等并启动
 * 事务管理,并进行事务管理等
 *
 */

public interface PersistenceTransactionManager {

    /**
     * 配置事务管理器的配置信息
     *
     * @param properties Properties
     */
    public void configure(Properties properties);

    /**
     * 开始一个事务
     *
     * @return PersistenceTransaction
     */
    public PersistenceTransaction startTransaction();

    /**
     * 提交事务
     *
     * @param trans PersistenceTransaction
     */
    public void commitTransaction(PersistenceTransaction trans);

    /**
     * 回滚
     *
     * @param trans PersistenceTransaction
     */
    public void rollbackTransaction(PersistenceTransaction trans);
}
