/*
 * Shows the app's about screen. It sets window styling and a banner ad, then a toolbar and a
 * WebView. Only when DatabaseHelper.hasData() is true does it fill the version, email, website and
 * company rows from AppConfig and render the about text as HTML. The website row opens the stored
 * site through an ACTION_VIEW intent, and the toolbar's home item acts as back.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.l;

import app.util.AdManager;
import app.util.AppConfig;
import app.util.DatabaseHelper;
import app.model.AboutInfo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.util.Objects;

public class AboutActivity extends l implements View.OnClickListener {

    public LinearLayout emailLayout;
    public LinearLayout websiteLayout;
    public LinearLayout companyLayout;
    public TextView versionView;
    public TextView emailView;
    public TextView siteView;
    public TextView companyView;
    public TextView appNameView;
    public ImageView logoView;

    /**
     * Copied from AppConfig.aboutInfo in onCreate; all four stay null when hasData is false.
     */
    public String aboutBody;
    public String companyName;
    public String emailAddress;
    public String websiteUrl;

    public String versionText;

    public Toolbar toolbar;
    public WebView webView;
    public ProgressDialog progressDialog;

    public DatabaseHelper appSettings;

    public AdManager adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        appSettings = new DatabaseHelper(this);

        adHelper = new AdManager(this);
        adHelper.applyWindowFlags(getWindow());
        adHelper.applyWindowTheme(getWindow());

        LinearLayout adLayout = findViewById(R.id.adView);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adHelper.loadBanner(adLayout, adPlaceholder);

        toolbar = (Toolbar)findViewById(R.id.toolbar_about);
        toolbar.setTitle(getString(R.string.menu_about));
        N(toolbar);
        Objects.requireNonNull(K()).m(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // With setCancelable(false) the back key cannot dismiss the loading dialog.
        progressDialog.setCancelable(false);

        this.webView = (WebView)findViewById(R.id.webView);

        appNameView = (TextView)findViewById(R.id.textView_about_appname);
        emailView = (TextView)findViewById(R.id.textView_about_email);
        siteView = (TextView)findViewById(R.id.textView_about_site);
        companyView = (TextView)findViewById(R.id.textView_about_company);
        versionView = (TextView)findViewById(R.id.textView_about_appversion);
        logoView = (ImageView)findViewById(R.id.imageView_about_logo);

        emailLayout = (LinearLayout)findViewById(R.id.ll_email);
        websiteLayout = (LinearLayout)findViewById(R.id.ll_website);
        // Only the website row gets a click listener, and it is attached even when no data is
        // loaded.
        websiteLayout.setOnClickListener(this);
        companyLayout = (LinearLayout)findViewById(R.id.ll_company);

        // Without data, every row and the WebView keep their layout defaults.
        if(appSettings.hasData()){
            // The email, website and author values must be non-null, because each is trimmed
            // below.
            AboutInfo info = AppConfig.aboutInfo;
            aboutBody = info.desc;
            companyName = info.author;
            emailAddress = info.email;
            websiteUrl = info.website;

            String appName = AppConfig.appName;
            String version = AppConfig.appVersion;
            // Example: appName "Cards", buildNumber 12 and buildSuffix "b" give "Cards [G12b]".
            versionText = appName + " [G" + AppConfig.buildNumber +
                    AppConfig.buildSuffix + "]";

            if (!versionText.trim().isEmpty()) {
                versionView.setText(versionText);
            }

            // A row is made visible only for a non-blank value; a blank value leaves the row as
            // the layout defines it.
            if (!emailAddress.trim().isEmpty()) {
                emailLayout.setVisibility(View.VISIBLE);
                emailView.setText(emailAddress);
            }

            if (!websiteUrl.trim().isEmpty()) {
                websiteLayout.setVisibility(View.VISIBLE);
                siteView.setText(websiteUrl);
                siteView.setTextColor(getResources().getColor(R.color.textadscolor));
            }

            if (!companyName.trim().isEmpty()) {
                companyLayout.setVisibility(View.VISIBLE);
                companyView.setText(companyName);
            }

            // The CSS forces black, left-aligned body text; aboutBody is inserted as raw HTML, so
            // any markup in it is rendered.
            String htmlText = "<html><head>" + "<style> body{color: #000 !important;text-align:left}</style></head><body>"
                    + aboutBody + "</body></html>";

            // From API 24 the page loads through loadDataWithBaseURL with no base URL; older
            // versions use loadData with the same MIME type and encoding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                webView.loadDataWithBaseURL(null, htmlText, "text/html;charset=UTF-8", "UTF-8", null);
            else
                webView.loadData(htmlText, "text/html;charset=UTF-8", "UTF-8");
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ll_website:
                // The URL is trimmed before parsing. Any failure, such as no app handling the
                // intent or websiteUrl still being null, is caught and only printed.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl.trim()));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            // The toolbar's up button arrives as android.R.id.home and is treated as a back press;
            // returning true marks the item handled.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
