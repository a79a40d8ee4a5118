/*
 * Fragment whose view is only the inflated terms-of-use layout.
 */
package ph.com.mellavo.serenipi.screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ph.com.mellavo.serenipi.R;

/**
 * The terms of use, shown from the monitor's drawer.
 */
public class TermsOfUseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_terms_of_use, container, false);
    }
}
