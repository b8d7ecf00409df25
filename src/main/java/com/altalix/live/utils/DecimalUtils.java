package com.altalix.live.utils;

import java.math.BigDecimal;

/**
 * Number helpers for prices, fees and search input.
 */
public class DecimalUtils {

    /**
     * The rebate factor a price is multiplied by: the rebate itself, or 1 (full price) when none is
     * set (0 or less).
     */
    public static double isEmpty(double rebate) {
        return rebate > 0 ? rebate : 1;
    }

    /**
     * A fee for display, rounded to at most two decimals without trailing zeros: "12.5", "100".
     * Text that is not a number is returned as it is.
     */
    public static String getDecimal(String number) {
        try {
            BigDecimal decimal = new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            return decimal.toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }

    /**
     * True when text is made of digits only, as a user ID is.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
