package com.torbezo.framework.bo.impl;

/**
 * Holds the variables of a business; BusinessImpl keeps one.
 */
public class BusinessSession {
}
