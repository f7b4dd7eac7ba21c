/*
 * Declares an empty public class with no fields or methods.
 */
package com.torbezo.framework;

public class ApplicationGlobal {

}
