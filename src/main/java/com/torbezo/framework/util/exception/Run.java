package com.torbezo.framework.util.exception;

/**
 * Empty marker interface; implementing it adds no methods.
 */
public interface Run {
}
