/* Stand-in for Google Mobile Ads' RequestConfiguration: only holds the max ad content rating. */
package com.google.android.gms.ads;

/**
 * Holds only a content rating, so toBuilder copies less than Google Mobile Ads' version.
 */
public class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_G = "G";

    private final String maxAdContentRating;

    private RequestConfiguration(String maxAdContentRating) {
        this.maxAdContentRating = maxAdContentRating;
    }

    public Builder toBuilder() {
        return new Builder().setMaxAdContentRating(maxAdContentRating);
    }

    public static class Builder {
        private String maxAdContentRating = "";

        public Builder setMaxAdContentRating(String maxAdContentRating) {
            this.maxAdContentRating = maxAdContentRating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(maxAdContentRating);
        }
    }
}
