/*
 * Marker type for Hibernate-backed DAOs; adds nothing to BaseDao.
 */
package com.torbezo.framework.dao;

public interface HibernateDao extends BaseDao{

}
