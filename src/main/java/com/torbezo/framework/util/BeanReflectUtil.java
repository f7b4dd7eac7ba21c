package com.torbezo.framework.util;

import java.lang.reflect.Field;

/**
 * Reflection helpers for beans.
 */
public class BeanReflectUtil {

	/**
	 * Sets the field of the given name and type, declared on the target's class or a superclass,
	 * private ones included.
	 */
	public static void setFieldValue(Object target, String fieldName, Class fieldType, Object value)
			throws Exception {
		for (Class clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				if (field.getName().equals(fieldName) && field.getType() == fieldType) {
					field.setAccessible(true);
					field.set(target, value);
					return;
				}
			}
		}
		throw new NoSuchFieldException(fieldName);
	}
}
