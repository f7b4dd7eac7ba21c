package com.torbezo.framework.util;

/**
 * Loads and instantiates classes by name, through the context class loader first.
 */
public class Resources {

	public static Class classForName(String className) throws ClassNotFoundException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader != null) {
			try {
				return Class.forName(className, true, loader);
			} catch (ClassNotFoundException e) {
				// falls back to this class's loader
			}
		}
		return Class.forName(className);
	}

	/**
	 * Creates an instance through the class's public no-argument constructor.
	 */
	public static Object instantiate(String className) throws Exception {
		return classForName(className).newInstance();
	}
}
