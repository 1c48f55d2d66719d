/*
 * Lists the favourite GIFs stored in the database as a three-column thumbnail grid and opens the
 * detail screen at the tapped one. The favourites are read once each time the view is created. A
 * tap copies them into the shared AppConfig.gifList before starting GIFsDetailsActivity with the
 * tapped index.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.GIFsDetailsActivity;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;

import java.util.ArrayList;

import app.adapter.WallAdapter;
import app.model.GifItem;
import app.util.AppConfig;
import app.util.DatabaseHelper;

/** The favourite GIFs from the database; a tap opens them in GIFsDetailsActivity. */
public class FavouriteGifFragment extends Fragment {
    public ArrayList<GifItem> favourites;
    public RecyclerView recyclerView;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        // The list is read when the view is created, so favourites changed elsewhere show only
        // after the view is rebuilt.
        favourites = new DatabaseHelper(getActivity()).getFavorites();
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new WallAdapter(getActivity(), favourites, position -> {
            // gifList is cleared before it is refilled, so the index sent as "pos" lines up with
            // favourites: tapping the third thumbnail sends 2, and gifList.get(2) is that GIF.
            AppConfig.gifList.clear();
            AppConfig.gifList.addAll(favourites);
            startActivity(new Intent(getActivity(), GIFsDetailsActivity.class).putExtra("pos", position));
        }));
        emptyText = view.findViewById(R.id.tv_empty);
        emptyText.setText(R.string.no_favourites);
        // The empty message shows only when no favourite is stored.
        emptyText.setVisibility(favourites.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
