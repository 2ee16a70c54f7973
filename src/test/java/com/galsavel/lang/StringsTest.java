/*
 * Checks that isBlank is true for null, empty and space-only text, and false when a letter sits
 * between spaces.
 */
package com.galsavel.lang;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringsTest {

    @Test
    public void blankIsNullEmptyOrOnlySpaces() {
        assertTrue(Strings.isBlank(null));
        assertTrue(Strings.isBlank(""));
        assertTrue(Strings.isBlank("  "));
        assertFalse(Strings.isBlank(" a "));
    }
}
