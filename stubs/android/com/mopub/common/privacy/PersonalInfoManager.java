package com.mopub.common.privacy;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the MoPub SDK (an ad service, not rebuilt; it fills nothing): keeps the consent listeners. */
public class PersonalInfoManager {
    public final List<ConsentStatusChangeListener> listeners = new ArrayList<>();

    /**
     * Listeners are never called in this stub, unlike MoPub, which calls them when the consent
     * state changes.
     */
    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        listeners.add(listener);
    }

    public void unsubscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        listeners.remove(listener);
    }
}
