package com.torbezo.framework.bo;

import com.torbezo.framework.util.exception.RunException;

/**
 * Unchecked exception for transaction-state errors and wrapped persistence failures in business
 * objects.
 */
public class BoRuntimeException extends RunException {

  /**
   * Constructor.
   */
  public BoRuntimeException() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param message
   *          a message
   */
  public BoRuntimeException(String message) {
    super(message);
  }

  /**
   * Constructor.
   * 
   * @param cause
   *          the cause of this exception
   */
  public BoRuntimeException(Throwable cause) {
    super(cause);
  }

  /**
   * Constructor.
   * 
   * @param message
   *          a message
   * @param cause
   *          the cause of this exception
   */
  public BoRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
