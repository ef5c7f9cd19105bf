// Stand-in for AppLovin MAX (an ad service not served by a registry here): a network with no ads to
// serve, so every load ends in "no fill".
package com.applovin.mediation;

/**
 * Only the message here; AppLovin's MaxError also gives an error code.
 */
public interface MaxError {
    String getMessage();
}
