package f.a.a.a;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

/**
 * Stand-in for the shrunk name of recyclerview-animators' AnimationAdapter: the fields e
 * (duration), f (interpolator) and h (first only) are handed to the real setters before binding.
 */
public abstract class a_2 extends AnimationAdapter {
    public int e = 300;
    public Interpolator f = new LinearInterpolator();
    public boolean h = true;

    public a_2(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setDuration(e);
        setInterpolator(f);
        setFirstOnly(h);
        super.onBindViewHolder(holder, position);
    }
}
