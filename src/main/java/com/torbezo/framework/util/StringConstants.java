/*
 * Holds shared string literals for SQL fragments, punctuation, boolean text and result names; all
 * are final except AND, which any code can reassign.
 */
package com.torbezo.framework.util;

public class StringConstants {
	/**
	 * AND is padded with spaces so it can join conditions directly.
	 */
	public static String AND = " AND ";

	public static final String SPACE = " ";

	public static final String ORDER_BY = "order by";

	public static final String COMMA = ",";

	public static final String WHERE = "where";

	public static final String EMPTY_STRING = "";

	public static final String TRUE = "true";

	public static final String FALSE = "false";

	public static final String ERROR = "forwardToError";

	public static final String SUCCESS = "success";

	public static final String SLASH = "/";

	public static final String QUERSTION = "?";

	public static final String EQUAL = "=";

	public static final String SELECT = "select";

}
