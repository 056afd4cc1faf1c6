/*
 * Caches view lookups by id from the fragment's root view and clears the cache in onDestroyView,
 * so views from a destroyed layout are not returned later.
 */
package com.pelrorex.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class CachedViewFragment extends Fragment {
    private HashMap viewCache;

    public View findCachedViewById(final int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        // A stored null reads as a miss, so an id absent from the layout is searched again on each
        // call.
        if ((view = (View)this.viewCache.get(viewId)) == null) {
            final View rootView = this.getView();
            if (rootView == null) {
                view = null;
            }
            else {
                view = rootView.findViewById(viewId);
                this.viewCache.put(viewId, view);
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
        this.clearViewCache();
    }
}
