/* Stand-in for the Stripe SDK (com.stripe.android): a plain stand-in written for this app. There is no Stripe
 * service: createToken() reports an error to the callback, so nothing is paid. Card validation is done locally.
 * Only a test may make the next createToken() succeed, through Stripe.setTokenId. */
package com.stripe.android.model;

/**
 * 银行卡令牌
 */
public class Token {

    private final String mId;

    public Token(String id) {
        mId = id;
    }

    /** 令牌 id */
    public String getId() {
        return mId;
    }
}
