/*
 * Checks that StringUtil.isEmpty treats null, "" and whitespace alone as empty, and any text with
 * a non-blank character as not empty.
 */
package com.brarinia.googleanalyticsme.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void nullEmptyAndBlankAreEmpty() {
		assertTrue(StringUtil.isEmpty(null));
		assertTrue(StringUtil.isEmpty(""));
		assertTrue(StringUtil.isEmpty(" \t "));
		assertFalse(StringUtil.isEmpty(" a "));
	}
}
