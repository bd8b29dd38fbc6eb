/*
 * Checks IdCardValidator on 18-character ID numbers: right check characters in upper or lower case
 * X, wrong ones, and birth dates that do not exist.
 */
package com.dalmeto.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.mobile.util.IdCardValidator;

import org.junit.Test;

public class IdCardValidatorTest {

    @Test
    public void validNumbers() {
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertTrue(IdCardValidator.isValid("11010519491231002x"));
        // 2000 is a leap year, so February 29 is a real date here, unlike 1999 below.
        assertTrue(IdCardValidator.isValid("370602200002291231"));
    }

    @Test
    public void badCheckCharacter() {
        assertFalse(IdCardValidator.isValid("110105194912310021"));
        assertFalse(IdCardValidator.isValid("370602200002291232"));
    }

    @Test
    public void badBirthDate() {
        // Check characters right, dates not: 1999-02-29 and month 13.
        assertFalse(IdCardValidator.isValid("370602199902291231"));
        assertFalse(IdCardValidator.isValid(fix("37060219991301123")));
    }

    /** Appends the right check character, so that only the date is wrong. */
    private static String fix(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        // The weighted sum modulo 11 picks the check character. For 37060219991301123 the sum is
        // 275 and 275 % 11 = 0, so '1' is appended.
        return first17 + "10X98765432".charAt(sum % 11);
    }
}
