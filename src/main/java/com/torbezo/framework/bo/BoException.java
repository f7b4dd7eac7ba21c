package com.torbezo.framework.bo;

/**
 * Checked counterpart of BoRuntimeException, declared by ExecutorManager.
 */
public class BoException extends Exception {
}
