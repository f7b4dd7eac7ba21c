package com.torbezo.framework.util.exception;

/**
 * Unchecked base of the framework's runtime exceptions.
 */
public class RunException extends RuntimeException implements Run {

  /**
   * Constructor.
   */
  public RunException() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param message
   *          a message
   */
  public RunException(String message) {
    super(message);
  }

  /**
   * Constructor.
   * 
   * @param cause
   *          the cause of this exception
   */
  public RunException(Throwable cause) {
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
  public RunException(String message, Throwable cause) {
    super(message, cause);
  }
}
