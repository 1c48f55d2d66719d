package b.n.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** Stand-in for the shrunk name of FragmentPagerAdapter: c() is getCount, j(int) getItem. */
public abstract class e0 extends FragmentPagerAdapter {
    public e0(FragmentManager fm) {
        super(fm);
    }

    public abstract int c();

    public abstract l j(int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return j(position);
    }
}
