/* Stand-in for the Stripe SDK (com.stripe.android): a plain stand-in written for this app. There is no Stripe
 * service: createToken() reports an error to the callback, so nothing is paid. Card validation is done locally.
 * Only a test may make the next createToken() succeed, through Stripe.setTokenId. */
package com.stripe.android.model;

import java.util.Calendar;

/**
 * 银行卡信息与本地校验
 */
public class Card {

    private final String mNumber;
    private final int mExpMonth;
    private final int mExpYear;
    private final String mCvc;

    public Card(String number, int expMonth, int expYear, String cvc) {
        mNumber = number == null ? "" : number.replaceAll("[\\s-]", "");
        mExpMonth = expMonth;
        mExpYear = expYear < 100 ? expYear + 2000 : expYear;
        mCvc = cvc == null ? "" : cvc.trim();
    }

    /** 卡号、有效期、安全码都有效 */
    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /** 卡号为 12-19 位数字且通过 Luhn 校验 */
    public boolean validateNumber() {
        if (!mNumber.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = mNumber.length() - 1; i >= 0; i--) {
            int digit = mNumber.charAt(i) - '0';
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

    /** 有效期月份合法且未过期 */
    public boolean validateExpiryDate() {
        if (mExpMonth < 1 || mExpMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        return mExpYear > year || (mExpYear == year && mExpMonth >= month);
    }

    /** 安全码为 3-4 位数字 */
    public boolean validateCVC() {
        return mCvc.matches("\\d{3,4}");
    }
}
