package com.google.ads.consent;

/** Plain stand-in for Google's consent SDK (an ad service, not rebuilt; the status is kept on the device): told the status once it is updated. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
