package com.torbezo.framework.bo;

/**
 * Interface for database execution environment.
 */
public interface ExecutorManager {
  /**
   * Start a transaction.
   */
  public void startTransaction() throws BoException;

  /**
   * Start a transaction (with an isolation level).
   */
  public void startTransaction(int isolation) throws BoException;

  /**
   * Commit a transaction.
   */
  public void commitTransaction() throws BoException;

  /**
   * End a transaction.
   */
  public void endTransaction() throws BoException;
}
