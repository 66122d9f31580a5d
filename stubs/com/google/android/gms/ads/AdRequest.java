package com.google.android.gms.ads;

/**
 * Stand-in for an ad request. It only keeps the test devices it was built with.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /** Adds a test device; the stand-in has no network to tell. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
