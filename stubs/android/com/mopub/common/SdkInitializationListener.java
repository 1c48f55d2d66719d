package com.mopub.common;

/** Plain stand-in for the MoPub SDK (an ad service, not rebuilt; it fills nothing): told when start-up is over. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
