/*
 * Marker type for JDO-backed DAOs; adds nothing to BaseDao.
 */
package com.torbezo.framework.dao;

public interface JdoDao extends BaseDao{

}
