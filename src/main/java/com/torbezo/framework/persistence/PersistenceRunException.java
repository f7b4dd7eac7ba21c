/*
 * Unchecked exception for persistence failures; each of the four constructors passes its message
 * and cause unchanged to RunException.
 */
package com.torbezo.framework.persistence;

import com.torbezo.framework.util.exception.RunException;

public class PersistenceRunException extends RunException{
    public PersistenceRunException(){
        super();
    }
    public PersistenceRunException(String message){
        super(message);
    }
    public PersistenceRunException(Throwable e){
        super(e);
    }
    public PersistenceRunException(String message , Throwable ex){
        super(message , ex);
    }
}
