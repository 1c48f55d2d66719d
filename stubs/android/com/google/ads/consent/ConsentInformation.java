package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;

import java.util.List;

/** Plain stand-in for Google's consent SDK (an ad service, not rebuilt; the status is kept on the device): d(context) getInstance, b() the stored status, i(status, source) stores it,
 * c() the device id, f() whether this is a test device.
 */
public class ConsentInformation {
    public static final ConsentInformation instance = new ConsentInformation();
    public Context context;
    public DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    public static ConsentInformation d(Context context) {
        instance.context = context.getApplicationContext();
        return instance;
    }

    public SharedPreferences store() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public ConsentStatus b() {
        return ConsentStatus.valueOf(store().getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void i(ConsentStatus status, String source) {
        store().edit().putString("status", status.name()).putString("source", source).apply();
    }

    public String c() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean f() {
        return false;
    }

    /** Reports the status kept on the device instead of asking the ad server. */
    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, ConsentStatus> {
        public final ConsentInformation information;
        public final ConsentInfoUpdateListener listener;

        /**
         * The url and publisher ids go unused, so this task sends no request and never reports a
         * failure, unlike the SDK.
         */
        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        @Override
        protected ConsentStatus doInBackground(Void... params) {
            return information.b();
        }

        @Override
        protected void onPostExecute(ConsentStatus status) {
            listener.onConsentInfoUpdated(status);
        }
    }
}
