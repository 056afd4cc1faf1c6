package com.pelrorex.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class CachedViewFragment extends Fragment {
    private HashMap viewCache;

    public View findCachedViewById(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        // A lookup that found nothing stores null, which reads the same as a missing key, so such
        // ids are searched again on every call.
        if ((view = (View)this.viewCache.get(n)) == null) {
            final View view2 = this.getView();
            // Before onCreateView or after the view is destroyed, return null and cache nothing.
            if (view2 == null) {
                view = null;
            }
            else {
                view = view2.findViewById(n);
                this.viewCache.put(n, view);
            }
        }
        return view;
    }

    public void clearViewCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from the destroyed hierarchy must not be returned after the view is recreated.
        this.clearViewCache();
    }
}
