// Stand-in for Google Mobile Ads (an ad service no registry here serves): a network with no ads to
// serve, so every load ends in "no fill" and nothing is shown.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** No ad server answered, so there is no response to describe. */
    public Object getResponseInfo() {
        return null;
    }
}
