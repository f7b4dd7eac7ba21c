/*
 * Unchecked exception for data-access failures; each of the four constructors passes its message
 * and cause unchanged to RunException.
 */
package com.torbezo.framework.dao;

import com.torbezo.framework.util.exception.RunException;

public class DaoRuntimeException extends RunException{

   public DaoRuntimeException() {
       super();
   }
    public DaoRuntimeException(String message) {
        super(message);
    }
    public DaoRuntimeException(Throwable throwable) {
        super(throwable);
    }
    public DaoRuntimeException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
