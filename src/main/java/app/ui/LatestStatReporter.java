/*
 * Click listener for one row that passes the tapped position to the home fragment's navigator with
 * the "latest" type and configured ad interval.
 */
package app.ui;

import app.listener.StatListener;
import app.util.AppConfig;

public class LatestStatReporter implements StatListener
{
    public final HomeFragment2 home;

    public LatestStatReporter(final HomeFragment2 home)
    {
        this.home = home;
    }

    @Override
    public void onItemClick(final int position)
    {
        this.home.navigator.openWithAd(position, "latest", 3, AppConfig.adInterval);
    }
}
