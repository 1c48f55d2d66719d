package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

/** Plain stand-in for the MoPub SDK (an ad service, not rebuilt; it fills nothing): start-up and its privacy manager. */
public class MoPub {
    public static PersonalInfoManager manager;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Finishes at once and ignores the configuration.
        manager = new PersonalInfoManager();
        listener.onInitializationFinished();
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return manager;
    }
}
