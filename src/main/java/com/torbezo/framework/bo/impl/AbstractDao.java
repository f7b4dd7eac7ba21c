/*
 * Supplies do-nothing defaults for the data-access methods. Writes and deletes return without
 * effect, and every lookup or query returns null, so a subclass overrides only the operations its
 * store supports.
 */
package com.torbezo.framework.bo.impl;

import java.util.List;
import java.util.Map;

public abstract class AbstractDao {

  public void add(Object object) {
  }

  public void update(Object object) {
  }

  public void save(Object object) {
  }

  public void delete(Object object) {
  }

  public void delete(Class className, Object id) {
  }

  public void delete(List objectList) {
  }

  /**
   * Returns null regardless of the arguments, so callers must allow for null from every lookup
   * here.
   */
  public Object getEntity(Class className, Object id) {
    return null;
  }

  public Object getObjectWithParameter(String hql, Map valueMap) {
    return null;
  }

  @SuppressWarnings("unchecked")
  public List getEntityList(String hql) {
    return null;
  }

  @SuppressWarnings("unchecked")
  public List queryEntityListWithParameter(String hql, Object[] valueMap) {
    return null;
  }

  @SuppressWarnings("unchecked")
  public List getEntityListWithParameter(String hql, Map valueMap) {
    return null;
  }

  @SuppressWarnings("unchecked")
  public List getEntityListWithParameter(String hql, Map valueMap, int startNum, int resultNum) {
    return null;
  }

  @SuppressWarnings("unchecked")
  public Object executeNativeSql(String nativeSql) {
    return null;
  }
}
