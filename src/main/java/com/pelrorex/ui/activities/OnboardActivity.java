/*
 * Runs a five-page onboarding walkthrough. onCreate loads image and text arrays and hands them to
 * a pager adapter, and the Next and Prev buttons step the pager one page at a time. A page-change
 * listener redraws the dot indicator and swaps button labels and visibility. Next on the last page
 * records the first-launch flag and opens the welcome screen. initViews must run before
 * setViewPager, since the adapter and the dots read the arrays it fills.
 */
package com.pelrorex.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dailycutting.R;
import com.pelrorex.ui.adapter.OnboardPagerAdapter;
import com.pelrorex.ui.views.LockableViewPager;
import com.pelrorex.utils.AppPreferences;

public final class OnboardActivity extends AppCompatActivity implements View.OnClickListener {
    private LockableViewPager onboardPager;
    private OnboardPagerAdapter onboardPagerAdapter;
    /**
     * Parallel to onboardTexts: entry n of each fills page n, and the page and dot counts come
     * from onboardTexts.
     */
    private Integer[] onboardImages;
    private String[] onboardTexts;
    private Button btnNext;
    private Button btnPrev;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private PageChangeListener changeListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);
        initViews();
        setViewPager();
    }

    private final void initViews() {
        onboardPager = findViewById(R.id.onboardPager);
        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);
        dotsLayout = findViewById(R.id.dotsLayout);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        onboardImages = new Integer[]{R.drawable.icon_lightning, R.drawable.icon_rewards, R.drawable.icon_rocket, R.drawable.icon_swiss_knife, R.drawable.icon_sun};
        String[] texts = new String[5];
        texts[0] = this.getString(R.string.screen1_txt);
        texts[1] = this.getString(R.string.screen2_txt);
        texts[2] = this.getString(R.string.screen3_txt);
        texts[3] = this.getString(R.string.screen4_txt);
        texts[4] = this.getString(R.string.screen5_txt);
        onboardTexts = texts;
        changeStatusBarColor();
    }

    /**
     * Status bar colour can only be set from API 21.
     */
    private final void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // setStatusBarColor only takes effect while the window draws its own system bar
            // backgrounds, so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    private final void setViewPager() {
        onboardPagerAdapter = new OnboardPagerAdapter(onboardImages, onboardTexts);
        onboardPager.setAdapter(onboardPagerAdapter);
        onboardPager.setClipToPadding(false);
        onboardPager.setSwipeLocked(true);
        changeListener = new PageChangeListener();
        onboardPager.addOnPageChangeListener(changeListener);
        // The pager starts on page 0, so the first dot is lit and Prev is hidden by hand here; the
        // listener only fires on later page changes.
        addBottomDots(0);
        btnPrev.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btnNext:
                // Example with five pages: on page 4 the next index is 5, which fails the bound
                // check and ends onboarding instead of moving.
                int index = getItem(1);
                if (index < onboardTexts.length) {
                    onboardPager.setCurrentItem(index);
                } else {
                    // Next started in last of onboarding screen
                    AppPreferences prefs = AppPreferences.getInstance();
                    prefs.setFirstTimeLaunch(true);
                    Intent i = new Intent(this, WelcomeActivity.class);
                    this.startActivity(i);
                }
                break;
            case R.id.btnPrev:
                // Prev is hidden on page 0, so a click here gives an index of at least 0; the
                // check only guards the upper bound.
                index = getItem(-1);
                if (index < onboardTexts.length) {
                    onboardPager.setCurrentItem(index);
                }
                break;
        }

    }

    private final int getItem(int i) {
        return onboardPager.getCurrentItem() + i;
    }

    private final void addBottomDots(int currentPage) {
        // Rebuilds every dot on each call: the old views are removed, each new dot is drawn faint,
        // then only the current page's dot is turned white.
        dots = new TextView[onboardTexts.length];
        dotsLayout.removeAllViews();
        int length = dots.length;

        for(int i = 0; i < length; ++i) {
            dots[i] = new TextView(this);
            // The overload that takes a mode flag exists from API 24; older releases fall back to
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dots[i].setText(Html.fromHtml(this.getResources().getString(R.string.dot_txt), Html.FROM_HTML_MODE_LEGACY));
            } else {
                dots[i].setText(Html.fromHtml(this.getResources().getString(R.string.dot_txt)));
            }

            dots[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0F);
            dots[i].setTextColor(ContextCompat.getColor(this, R.color.transparent_white));
            dotsLayout.addView(dots[i]);
        }
        // Guards against an empty text array; currentPage must still be a valid index.
        if (dots.length != 0) {
            dots[currentPage].setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Keeps the dots and buttons in step with the selected page; only onPageSelected has work to
     * do.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
            // The last page switches Next to the start label and leaves Prev as it was; any middle
            // page restores the next label and shows Prev again, as when stepping back from page 4
            // to page 3.
            if (position == 0) {
                btnPrev.setVisibility(View.GONE);
            } else if (position == onboardTexts.length-1) {
                btnNext.setText(OnboardActivity.this.getString(R.string.start_txt));
            } else {
                btnNext.setText(OnboardActivity.this.getString(R.string.next_txt));
                btnPrev.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
}
