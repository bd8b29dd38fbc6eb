/*
 * Rejects a card number as soon as one of three checks fails: the pattern of 17 digits plus a
 * check character, a strict parse of the embedded birth date, then the weighted checksum.
 */
package com.dalmeto.mobile.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks an 18-digit resident identity card number: 17 digits and a check character (digit or X),
 * a real birth date yyyyMMdd at positions 7-14, and the ISO 7064 MOD 11-2 check character.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idCard) {
        // The pattern also accepts a lowercase x, which is upper-cased before the final compare.
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects days that do not exist, such as the 30th of February, instead of
        // rolling them over.
        format.setLenient(false);
        try {
            format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit value times its fixed weight; the pattern guarantees every character here
            // is 0-9.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 picks the expected character: a sum of 189, for example, gives 189 - 187 = 2,
        // so the last character must be X.
        return CHECK_CHARS[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }
}
