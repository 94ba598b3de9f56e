/* Stand-in for Google Play Billing's PendingPurchasesParams: accepted and ignored. */
package com.android.billingclient.api;

/**
 * Holds nothing; Play Billing's build() needs enableOneTimeProducts called first.
 */
public class PendingPurchasesParams {

    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
