/*
 * Click listener that passes the tapped position to the home fragment's navigator under the
 * "viewed" type, resolved against viewedItems.
 */
package app.ui;

import app.listener.StatListener;
import app.util.AppConfig;

public class ViewedStatReporter implements StatListener
{
    public final HomeFragment2 home;

    public ViewedStatReporter(final HomeFragment2 home)
    {
        this.home = home;
    }

    @Override
    public void onItemClick(final int position)
    {
        this.home.navigator.openWithAd(position, "viewed", 3, AppConfig.adInterval);
    }
}
