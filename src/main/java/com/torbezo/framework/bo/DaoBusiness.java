/*
 * Declares the persistence operations a business object exposes. These are add, update, save and
 * delete of a single entity, delete by class and id or as a list, and lookup of one entity by id.
 * It also covers HQL queries with a parameter map and optional paging, and a native SQL call.
 */
package com.torbezo.framework.bo;

import java.util.List;
import java.util.Map;

/**
 * The interface for the data object access type of business.
 * 
 */
public interface DaoBusiness {

  public void add(Object object);

  public void update(Object object);

  public void save(Object object);

  public void delete(Object object);

  public void delete(Class hibernateClass, Object id);

  public void delete(List objectList);

  public Object getEntity(Class className, Object id);

  public Object getObjectWithParameter(String hql, Map valueMap);

  @SuppressWarnings("unchecked")
  public List getEntityList(String hql);

  @SuppressWarnings("unchecked")
  public List queryEntityListWithParameter(String queryName, Object[] parameters);

  public List getEntityListWithParameter(String hql, Map valueMap);

  public List getEntityListWithParameter(String hql, Map valueMap, int firstResult, int maxResults);

  public Object executeNativeSql(String nativeSql);
}
