/*
 * Click listener that sends the tapped position to the home fragment's navigator as type "rated",
 * which onNavigate resolves against ratedItems.
 */
package app.ui;

import app.listener.StatListener;
import app.util.AppConfig;

public class RatedStatReporter implements StatListener
{
    public final HomeFragment2 home;

    public RatedStatReporter(final HomeFragment2 home)
    {
        this.home = home;
    }

    @Override
    public void onItemClick(final int position)
    {
        this.home.navigator.openWithAd(position, "rated", 3, AppConfig.adInterval);
    }
}
