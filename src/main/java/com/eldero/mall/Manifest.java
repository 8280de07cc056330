/*
 * Holds one permission name as a string constant inside a nested permission class.
 */
package com.eldero.mall;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.eldero.mall.permission.JPUSH_MESSAGE";
	}
}
