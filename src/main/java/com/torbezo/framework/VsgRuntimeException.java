package com.torbezo.framework;

import com.torbezo.framework.util.exception.RunException;

/**
 * Unchecked exception for framework failures, such as BusinessProxy being unable to create a
 * business.
 */
public class VsgRuntimeException extends RunException {

  /**
   * Constructor.
   */
  public VsgRuntimeException() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param message
   *          a message
   */
  public VsgRuntimeException(String message) {
    super(message);
  }

  /**
   * Constructor.
   * 
   * @param cause
   *          the cause of this exception
   */
  public VsgRuntimeException(Throwable cause) {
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
  public VsgRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
