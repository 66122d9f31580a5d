package com.google.android.gms.ads;

/**
 * Stand-in for an ad request. It only keeps the test devices it was built with.
 */
public class AdRequest extends c_2 {

    private AdRequest() {
    }

    public static class Builder {

        /** Adds a test device; the stand-in has no network to tell. */
        public Builder b(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
