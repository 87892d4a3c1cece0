/*
 * Stand-in for the CloudPayments SDK card helper (ru.cloudpayments:sdk, not served here). Checks
 * the card data and packs it into a cryptogram string: "02" + Base64 of
 * "number@MMYY@cvv@publicId". Unlike the SDK it does not encrypt.
 * Returns null when the data is invalid: a number of 13-19 digits failing the Luhn check, an expiry
 * that is not MM/YY (or MMYY) with a month 01-12, a CVV not of 3-4 digits, or an empty public id.
 */
package ru.cloudpayments.sdk.card;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Card {

    private Card() {
    }

    public static String cardCryptogram(String cardNumber, String cardExp, String cardCvv, String publicId) {
        if (cardNumber == null || cardExp == null || cardCvv == null || publicId == null || publicId.isEmpty()) {
            return null;
        }
        String number = cardNumber.replace(" ", "");
        if (!isValidNumber(number)) {
            return null;
        }
        String exp = cardExp.replace("/", "");
        if (!exp.matches("\\d{4}")) {
            return null;
        }
        int month = Integer.parseInt(exp.substring(0, 2));
        if (month < 1 || month > 12) {
            return null;
        }
        if (!cardCvv.matches("\\d{3,4}")) {
            return null;
        }
        String packed = number + "@" + exp + "@" + cardCvv + "@" + publicId;
        return "02" + Base64.encodeToString(packed.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static boolean isValidNumber(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
