/*
 * A Business subtype that declares no members of its own.
 */
package com.torbezo.framework.bo;

public interface HibernateBusiness extends Business {
}
