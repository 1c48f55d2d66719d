package app.ui;

import androidx.fragment.app.Fragment;

/** The favourite cards page; FavouriteActivity's pager reports one page, so it is never shown. */
public class FavouriteCardFragment extends Fragment {
}
