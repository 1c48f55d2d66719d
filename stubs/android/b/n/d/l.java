package b.n.d;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Stand-in for the shrunk name of androidx Fragment: the short members hand on to the real ones. */
public class l extends Fragment {
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void T(Menu menu, MenuInflater inflater) {
    }

    public boolean d0(MenuItem item) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return U(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        T(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return d0(item);
    }

    public o h() {
        return (o) getActivity();
    }

    public void G0(Intent intent) {
        startActivity(intent);
    }

    public Resources z() {
        return getResources();
    }

    public String D(int resId) {
        return getString(resId);
    }

    public void A0(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void y0(Bundle args) {
        setArguments(args);
    }
}
