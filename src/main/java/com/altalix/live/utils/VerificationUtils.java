package com.altalix.live.utils;

/**
 * Checks of what the user types.
 */
public class VerificationUtils {

    /**
     * True for a mainland China mobile number: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean phonenum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
