/*
 * Listener tied to one HomeFragment2 whose d override hides that fragment's todayProgress bar
 * (visibility 8 is View.GONE); onFailure does nothing, leaving the bar as it was.
 */
package app.ui;

import android.graphics.drawable.Animatable;

import d.e.g.d.d_2;

public class ImageLoadListener2 extends d_2
{
    public final HomeFragment2 homeFragment;

    public ImageLoadListener2(final HomeFragment2 homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(String id, Throwable throwable)
    {

    }

    @Override
    public void d(final String id, final Object imageInfo, final Animatable animatable)
    {
        this.homeFragment.todayProgress.setVisibility(8);
    }
}
