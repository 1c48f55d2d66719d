package b.n.d;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the shrunk name of FragmentActivity. It sits above b.b.k.l so that what
 * Fragment.h() returns is the app's AppCompat activity; F() is getSupportFragmentManager.
 */
public class o extends AppCompatActivity {
    public FragmentManager F() {
        return getSupportFragmentManager();
    }
}
