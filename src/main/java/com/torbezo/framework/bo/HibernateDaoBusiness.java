package com.torbezo.framework.bo;

import java.util.List;

/**
 * Adds Hibernate-specific query operations to the basic DAO methods.
 */
public interface HibernateDaoBusiness extends DaoBusiness {

  /**
   * 用命名查询
   * 
   * @param namedQuery
   * @param parameterValues
   * @return List
   */
  @SuppressWarnings("unchecked")
  public List queryByNamedQuery(String namedQuery, Object[] parameterValues);

  /**
   * pageNo and pageSize pick one page of entities of the given type.
   */
  @SuppressWarnings("unchecked")
  public List pageList(final Class type, final int pageNo, final int pageSize);

  /**
   * sql语句查询[hibernate]
   * 
   * @param sql
   *          sql语句
   * @param param
   *          参数
   * @param entity
   * @return
   */
  @SuppressWarnings("unchecked")
  public List doquery(final String sql, final Object param, final boolean entity);

  @SuppressWarnings("unchecked")
  public void compositeHSql(StringBuffer hql, Object[] val, String logic, List likelist);

}
