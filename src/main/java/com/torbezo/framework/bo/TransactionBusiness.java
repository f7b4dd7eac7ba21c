/*
 * Adds transaction control to the data-access contract: start (optionally with an isolation
 * level), commit, end and close, each reporting failure through BoRuntimeException.
 */
package com.torbezo.framework.bo;

/**
 * The interface for the transaction type of business.
 */
public interface TransactionBusiness extends DaoBusiness {

  public void startTransaction() throws BoRuntimeException;

  public void startTransaction(int isolation) throws BoRuntimeException;

  public void commitTransaction() throws BoRuntimeException;

  public void endTransaction() throws BoRuntimeException;

  public void close() throws BoRuntimeException;
}
