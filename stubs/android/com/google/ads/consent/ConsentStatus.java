package com.google.ads.consent;

/** Plain stand-in for Google's consent SDK (an ad service, not rebuilt; the status is kept on the device): the consent status. */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
