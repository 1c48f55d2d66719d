package b.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Stand-in for the shrunk name of AppCompatActivity: hands each short member on to the real one. */
public class l extends AppCompatActivity {
    /** The back dispatcher: a() is getOnBackPressedDispatcher().onBackPressed(). */
    public final Back p = new Back();

    public void N(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public Bar K() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new Bar(bar);
    }

    public final class Back {
        public void a() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /** The support action bar: m(boolean) is setDisplayHomeAsUpEnabled. */
    public static final class Bar {
        public final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void m(boolean enabled) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
