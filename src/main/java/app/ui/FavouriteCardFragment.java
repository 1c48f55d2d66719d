package app.ui;

/** The favourite cards page; FavouriteActivity's pager reports one page, so it is never shown. */
public class FavouriteCardFragment extends b.n.d.l {
}
