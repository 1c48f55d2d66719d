package com.google.ads.consent;

/** Plain stand-in for Google's consent SDK (an ad service, not rebuilt; the status is kept on the device): the geography a test device claims. */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
