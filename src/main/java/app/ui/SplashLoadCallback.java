/*
 * Drives splash startup after the first config load. On success it replaces the local about row
 * with the values now in AppConfig, then initialises ads and resumes startup. On failure it
 * switches to the fallback base URL and runs a second ConfigLoaderTask, whose listener continues
 * startup the same way or shows an error with build details and a timestamp. Each attempt logs
 * start and end steps "s1" or "s2" through adsHelper.
 */
package app.ui;

import android.widget.Toast;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SplashActivity;

import app.listener.SplashListener;
import app.loader.ConfigLoaderTask;
import app.util.AppConfig;
import app.util.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashLoadCallback implements SplashListener {
    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    // Doubles single quotes so a value cannot end the SQL string literal early
    private static String quote(Object value) {
        // Example: O'Brien is written as O''Brien between the quotes. String.valueOf turns a null
        // field into the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public void onStart() {
        activity.adsHelper.logStep("start", "s1");
        if (AppConfig.debugMode) {}
    }

    @Override
    public void onLoaded(Boolean paramBoolean) {
        // The Boolean is unboxed here, so a null result throws NullPointerException.
        if (paramBoolean) {
            activity.adsHelper.logStep("end", "s1");
            if (AppConfig.debugMode) {}
            final DatabaseHelper db = activity.startupHelper;
            try {
                // Deleting first keeps one row in the table. If the insert then fails, the table
                // stays empty, the error is printed and startup still continues.
                db.runSql("delete from about");

                final StringBuilder sb = new StringBuilder();
                // The 16 column names must stay in the same order as the 16 values appended below.
                sb.append("insert into about (name,logo,version,author,contact,email,website,desc,developed,privacy, ");
                sb.append("ad_pub, ad_banner, ad_inter, isbanner, isinter, click) ");
                sb.append("values ('");
                sb.append(quote(AppConfig.aboutInfo.name));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.logo));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.version));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.author));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.contact));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.email));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.website));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.desc));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.developed));
                sb.append("','");
                sb.append(quote(AppConfig.aboutInfo.privacy));
                sb.append("','");
                sb.append("pub-0000000000000000");
                sb.append("','");
                sb.append(quote(AppConfig.adBanner));
                sb.append("','");
                sb.append(quote(AppConfig.adInter));
                sb.append("','");
                // quote takes any Object, so each field is stored as its String.valueOf text
                // whatever its type.
                sb.append(quote(AppConfig.isBanner));
                sb.append("','");
                sb.append(quote(AppConfig.isInter));
                sb.append("','");
                sb.append(quote(AppConfig.adClick));
                sb.append("')");
                db.runSql(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SplashActivity.initAds(activity);
            SplashActivity.resumeStartup(activity);
        } else {
            activity.adsHelper.logStep("end", "s1");
            if (AppConfig.debugMode) {}
            // These static fields are changed before the retry task is created and started.
            AppConfig.primaryBaseUrl = AppConfig.fallbackBaseUrl;
            AppConfig.primarySuffix = AppConfig.selectedSuffix;
            AppConfig.serverIndex = 0;
            // On this retry's success the about table is not rewritten, and ads and startup resume
            // just as on the first path.
            activity.configTask = new ConfigLoaderTask(new SplashListener() {
                @Override
                public void onStart() {
                    Toast.makeText(activity.adsHelper.context, "Connecting to server...", Toast.LENGTH_LONG).show();
                    activity.adsHelper.logStep("start", "s2");
                }

                @Override
                public void onLoaded(final Boolean paramBoolean) {
                    activity.adsHelper.logStep("end", "s2");
                    if (paramBoolean) {
                        SplashActivity.initAds(activity);
                        SplashActivity.resumeStartup(activity);
                        return;
                    }
                    // Minor and build are appended with no separator: major 1, minor 2, build 3,
                    // patch 4 give "[A1.23.4:tag:suffix]". The timestamp uses the default locale.
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    final String currentDateandTime = sdf.format(new Date());
                    final StringBuilder b = new StringBuilder();
                    b.append("[A");
                    b.append(AppConfig.versionMajor);
                    b.append(".");
                    b.append(AppConfig.versionMinor);
                    b.append(AppConfig.versionBuild);
                    b.append(".");
                    b.append(AppConfig.versionPatch);
                    b.append(":");
                    b.append(AppConfig.appTag);
                    b.append(":");
                    b.append(AppConfig.primarySuffix);
                    b.append("]");
                    activity.adsHelper.showError("ERR01: " + activity.getString(R.string.failed_server), b.toString() + "\n" + activity.getString(R.string.failed_server_msg)+" ("+currentDateandTime+")");
                }
            });
            // Started with an empty parameter array; the task is kept on the activity.
            activity.configTask.execute(new String[0]);
        }
    }
}
