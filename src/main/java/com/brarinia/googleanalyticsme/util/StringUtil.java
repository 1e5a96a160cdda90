package com.brarinia.googleanalyticsme.util;

public final class StringUtil {

	
	
	private StringUtil() {}
	
	
	
	/**
	 * <p>Validates if the given string is empty or <code>null</code>.</p>
	 * @param str the string
	 * @return <code>true</code> if the string is empty or <code>null</code>. <code>false</code> otherwise.
	 */
	public static final boolean isEmpty( 
		final String str ) {
		
		// Whitespace-only strings count as empty, because trim() strips them before the length
		// check.
		return str == null || str.trim().length() == 0;
		
		
	}
	
	
	
}
