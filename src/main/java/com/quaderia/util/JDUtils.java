package com.quaderia.util;

public class JDUtils {
	/**
	 * Null gives "", anything else comes back unchanged.
	 */
	public static String denull(String s) {
		return s == null ? "" : s;
	}
}
