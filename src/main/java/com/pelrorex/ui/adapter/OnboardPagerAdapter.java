/*
 * Pager adapter that builds each onboarding page on demand from parallel image and text arrays.
 * instantiateItem inflates a fresh page view, points the two view fields at its widgets and fills
 * them for the position. It returns the view itself as the page key, which isViewFromObject
 * matches by identity and destroyItem removes.
 */
package com.pelrorex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dailycutting.R;

public final class OnboardPagerAdapter extends PagerAdapter {
    /**
     * Hold only the most recently inflated page's widgets; initViews must run before setData for
     * each page.
     */
    private ImageView onboardImage;
    private TextView onboardText;
    private final Integer[] images;
    private final String[] texts;

    public OnboardPagerAdapter(Integer[] images, String[] texts) {
        super();
        this.images = images;
        this.texts = texts;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.onboard_item_pager, container, false);
        initViews(view);
        setData(position);
        container.addView(view);
        return view;
    }

    private final void initViews(View view) {
        onboardImage = view.findViewById(R.id.onboardImage);
        onboardText = view.findViewById(R.id.onboardText);
    }

    private final void setData(int position) {
        onboardImage.setImageResource(images[position]);
        onboardText.setText(texts[position]);
    }

    @Override
    public int getCount() {
        // The count follows texts, so images needs at least as many entries or setData throws on
        // the later pages.
        return texts.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
