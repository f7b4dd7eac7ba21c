/*
 * Base for logger classes: each flag is static and starts true, and no code here changes them.
 */
package com.torbezo.framework.logging;

public abstract class AbstractLog {

    /**
     * Static, so one value is shared by every subclass instance.
     */
    private static boolean isDebug = true;

    private static boolean isError = true;

    private static boolean isWarn = true;
    public boolean isDebug() {
        return isDebug;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isWarn() {
        return isWarn;
    }



}
