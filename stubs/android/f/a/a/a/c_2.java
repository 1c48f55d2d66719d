package f.a.a.a;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/** Stand-in for the shrunk name of ScaleInAnimationAdapter: the real one's animators. */
public class c_2 extends a_2 {
    public final Scale scale;

    public c_2(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
        scale = new Scale(adapter);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return scale.animators(view);
    }

    public static final class Scale extends ScaleInAnimationAdapter {
        Scale(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
            super(adapter);
        }

        Animator[] animators(View view) {
            return getAnimators(view);
        }
    }
}
