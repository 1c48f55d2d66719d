package com.mopub.common.privacy;

/** Plain stand-in for the MoPub SDK (an ad service, not rebuilt; it fills nothing): told when the consent state changes. */
public interface ConsentStatusChangeListener {
    void onConsentStateChange(String oldStatus, String newStatus, boolean canCollectPersonalInformation);
}
