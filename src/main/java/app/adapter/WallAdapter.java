/*
 * Shows each item of a list as a square thumbnail in a RecyclerView and reports taps by adapter
 * position to a StatListener. The adapter keeps the caller's list and reads it on every bind and
 * count, so changes to that list must be followed by the usual adapter notifications.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.listener.StatListener;
import app.model.GifItem;

/** Thumbnails of a list of items; a tap reports the item's position. */
public class WallAdapter extends RecyclerView.Adapter<WallAdapter.Holder> {
    public final Context context;
    public final List<? extends GifItem> items;
    public final StatListener listener;

    public WallAdapter(Context context, List<? extends GifItem> items, StatListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView image = new SimpleDraweeView(context, null);
        // The size is 120 dp converted to pixels and truncated: density 2.0 gives 240 px, and
        // density 1.5 gives 180.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The thumbnail URI comes from the gifThumb of the item at this position, and the result
        // of the call chain becomes the view's controller. A position outside the list throws.
        holder.image.setController(d.e.g.b.a.b_2.b().a(Uri.parse(items.get(position).gifThumb)).b());
        // The position is read when the tap happens, not when the view is bound, so it follows
        // later moves. It is RecyclerView.NO_POSITION (-1) while the holder has no position.
        holder.image.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView image;

        public Holder(SimpleDraweeView image) {
            super(image);
            this.image = image;
        }
    }
}
