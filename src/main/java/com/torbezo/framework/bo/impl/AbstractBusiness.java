/*
 * Gives each transaction method an empty body, so subclasses get no-op start, commit, end and
 * close unless they override them.
 */
package com.torbezo.framework.bo.impl;

import com.torbezo.framework.bo.BoRuntimeException;

public abstract class AbstractBusiness extends AbstractDao {
  public void startTransaction() throws BoRuntimeException {
  }

  public void startTransaction(int isolation) throws BoRuntimeException {
  }

  public void commitTransaction() throws BoRuntimeException {
  }

  public void endTransaction() throws BoRuntimeException {
  }

  public void close() throws BoRuntimeException {
  }

}
