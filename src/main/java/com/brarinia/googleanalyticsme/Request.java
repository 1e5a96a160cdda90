package com.brarinia.googleanalyticsme;

/**
 * <p>A request that can create its URL.</p>
 */
public interface Request {
	
	
	
	/**
	 * <p>Creates the URL of this request.</p>
	 * @param source the source.
	 * @return the URL.
	 */
	String url( 
		String source );
	
	
	
}
