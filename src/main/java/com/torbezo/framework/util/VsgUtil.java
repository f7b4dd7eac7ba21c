/*
 * Converts between bean fields and strings using a fixed table of supported type names. It checks
 * whether a field's type is supported, parses strings into typed values, formats dates, and copies
 * supported properties between beans through reflected getters and setters. The static table maps
 * each Java type name to a type key, and wrapper classes share the key of their primitive. convert
 * and both copy methods consult it.
 */
package com.torbezo.framework.util;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.time.DateUtils;

public abstract class VsgUtil {

	// BEAN包中使用的数据类型支持
	private static Map<String, String> supportTypeMap = new HashMap<String, String>();

	// 静态变量
	private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	static {
		// 八种原始类型和大数类型
		supportTypeMap.put("int", "int");
		supportTypeMap.put("long", "long");
		supportTypeMap.put("boolean", "boolean");
		supportTypeMap.put("float", "float");
		supportTypeMap.put("double", "double");
		supportTypeMap.put("byte", "byte");
		supportTypeMap.put("char", "char");
		supportTypeMap.put("short", "short");
		supportTypeMap.put("java.math.BigDecimal", "java.math.BigDecimal");
		supportTypeMap.put("java.math.BigInteger", "java.math.BigInteger");

		// 对象类型
		supportTypeMap.put("java.lang.String", "string");
		supportTypeMap.put("java.util.Date", "date");
		// Wrappers map to the primitive's key, so convert parses both the same way.
		supportTypeMap.put("java.lang.Integer", "int");
		supportTypeMap.put("java.lang.Long", "long");
		supportTypeMap.put("java.lang.Boolean", "boolean");
		supportTypeMap.put("java.lang.Float", "float");
		supportTypeMap.put("java.lang.Double", "double");
		supportTypeMap.put("java.lang.Byte", "byte");
		supportTypeMap.put("java.lang.Character", "char");
		supportTypeMap.put("java.lang.Short", "short");
	}

	public static boolean isSupportType(String name) {
		if (supportTypeMap.containsKey(name)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isDateType(String name) {
		if (supportTypeMap.containsKey(name)) {
			String typeValue = supportTypeMap.get(name);
			// Only java.util.Date maps to the "date" key, so only that name returns true.
			if (typeValue.equals("date")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static String formatDate(Date value) {
		// The shared formatter is not thread-safe.
		synchronized (dateFormat) {
			// Output is always yyyy-MM-dd, and any time of day is dropped.
			return dateFormat.format(value);
		}
	}

	/**
	 * 从源对象中拷贝受支持类型的属性值到目标对象对应的属性中。 复制方式是：按相同属性名，通过get/set方法复制
	 */
	public static void copyCblibBeanProperties(Object sourceBean,
			Object targetBean) {
		Class sclazz = sourceBean.getClass();
		// Only fields declared on the source's own class are visited; inherited fields are
		// skipped.
		Field[] sfs = sclazz.getDeclaredFields();
		for (Field f : sfs) {
			if (isSupportType(f.getType().getName())) {
				try {
					Object obj = MethodUtils.invokeMethod(sourceBean,
							VsgUtil.toGetMethodName(f.getName()), null);
					// A null getter result is not copied, so the target keeps its existing value.
					if (obj != null) {
						MethodUtils.invokeMethod(targetBean, VsgUtil
								.toSetMethodName(f.getName()), obj);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any reflection failure, such as a missing getter or setter, aborts the whole
					// copy, and fields already copied stay set on the target.
					throw new RuntimeException(e);
				}
			}
		}
	}

	public static void copyBeanProperties(Object sourceBean, Object targetBean) {
		Class tclazz = targetBean.getClass();
		// Class names must match exactly, so a subclass instance counts as a different type.
		if (tclazz.getName().equals(sourceBean.getClass().getName())) {
			Field[] tfs = tclazz.getDeclaredFields();
			for (Field f : tfs) {
				if (isSupportType(f.getType().getName())) {
					try {
						Object obj = MethodUtils.invokeMethod(sourceBean,
								VsgUtil.toGetMethodName(f.getName()), null);
						if (obj != null) {
							MethodUtils.invokeMethod(targetBean, VsgUtil
									.toSetMethodName(f.getName()), obj);
						}
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		} else {
			throw new RuntimeException("源与目标Bean不是同一类型的Bean,不能COPY！");
		}
	}

	/**
	 * 把字符串转成别的类型
	 */
	public static Object convert(String name, String value)
			throws ParseException {
		// name must be a key of the supported-type table.
		String type = supportTypeMap.get(name);
		Object obj = null;
		if (type.equals("string")) {
			// 两个空格也认为是字符串。
			return value;
		} else if (value.length() > 0) {
			if (type.equals("int")) {
				obj = Integer.valueOf(value);
			} else if (type.equals("long")) {
				obj = Long.valueOf(value);
			} else if (type.equals("boolean")) {
				obj = Boolean.valueOf(value);
			} else if (type.equals("float")) {
				obj = Float.valueOf(value);
			} else if (type.equals("byte")) {
				obj = Byte.valueOf(value);
			} else if (type.equals("char")) {
				// Only the first character is kept, so "abc" yields 'a'.
				obj = value.toCharArray()[0];
			} else if (type.equals("short")) {
				obj = Short.valueOf(value);
			} else if (type.equals("string")) {
				obj = value;
			} else if (type.equals("double")) {
				obj = Double.parseDouble(value);
			} else if (type.equals("date")) {
				// The count of colons picks the pattern: none gives yyyy-MM-dd, one adds HH:mm,
				// and two or more add HH:mm:ss; a colon at index 0 keeps the bare date pattern.
				int startIndex = value.indexOf(':');
				int secondIndex = -1;
				if (startIndex > -1) {
					secondIndex = value.indexOf(':', startIndex + 1);
				}
				String format = "yyyy-MM-dd";
				if (startIndex > 0 && secondIndex == -1) {
					format = format + " HH:mm";
				} else if (startIndex > 0 && secondIndex > startIndex) {
					format = format + " HH:mm:ss";
				}

				obj = DateUtils.parseDate(value,
						new String[] { format });
			} else if (type.equals("java.math.BigDecimal")) {
				// Only whole numbers within long range parse, so "1.5" throws
				// NumberFormatException.
				obj = BigDecimal.valueOf(Long.parseLong(value));
			} else if (type.equals("java.math.BigInteger")) {
				obj = BigInteger.valueOf(Long.parseLong(value));
			}
		}
		// obj stays null when value is empty for any non-string type.
		return obj;
	}

	public static String toGetMethodName(String feildName) {
		// Capitalizes the first letter, e.g. "userName" becomes "getUserName"; the name must be
		// non-empty.
		return "get" + feildName.substring(0, 1).toUpperCase()
				+ feildName.substring(1);
	}

	public static String toSetMethodName(String feildName) {
		return "set" + feildName.substring(0, 1).toUpperCase()
				+ feildName.substring(1);
	}
}
