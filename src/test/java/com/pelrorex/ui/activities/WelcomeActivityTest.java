/*
 * Drives WelcomeActivity, the story player screen, through Robolectric. The activity comes up
 * either through the real launch path, with the test server and providers started, or through
 * open(), which hands it a built list of stories directly. The tests then tap the left and right
 * regions, long-press, pause, or publish player errors on RxBus, and check the pager position, the
 * progress bar and each VideoModel's state. Each test must assign c, because the @After method
 * tears down that controller.
 */
package com.pelrorex.ui.activities;

import static com.pelrorex.handler.VideoStateHandler.VideoStates.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import androidx.viewpager.widget.ViewPager;
import com.dailycutting.R;
import com.pelrorex.TestHost;
import com.pelrorex.cache.StoryCacheManager;
import com.pelrorex.handler.VideoStateHandler.PlayerStates;
import com.pelrorex.model.JsonParser;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.ui.views.SegmentedProgressbarDrawable;
import com.pelrorex.utils.AppPreferences;
import com.pelrorex.utils.RxBus;
import com.pelrorex.utils.UrlUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Controller of the activity under test; every test sets it, and destroy() ends its lifecycle
     * after each test.
     */
    private ActivityController<WelcomeActivity> c;
    /**
     * Stories built by open(); the assertions read their video states, which the activity changes
     * in place.
     */
    private final List<VideoModel> v = new ArrayList<>();

    @After
    public void destroy() {
        c.pause().stop().destroy();
    }

    private ViewPager pager() {
        return c.get().findViewById(R.id.videoPager);
    }

    private ProgressBar progress() {
        return c.get().findViewById(R.id.storyProgress);
    }

    // Stories handed over as StoryPresenter does; the main looper is never idled, so the real fetch never lands.
    private WelcomeActivity open(int n) throws Exception {
        // With this flag false the activity starts OnboardActivity and finishes (first test), so
        // it is set true to keep the story screen.
        AppPreferences.getInstance().setFirstTimeLaunch(true);
        TestHost.startServer();
        TestHost.startProviders();
        // The activity is created before the stories exist; its own fetch is still queued and
        // never runs because the looper is not idled.
        c = Robolectric.buildActivity(WelcomeActivity.class).create().start().resume();
        // Ids run from 1 to n, and story i points at media/story<i>.mpd on the test server.
        for (int i = 1; i <= n; i++) v.add(new VideoModel(i, UrlUtils.getFullUrl("media/story" + i + ".mpd"), false, null));
        // Parser and cache hold the same list the view receives, as they do after a real fetch.
        JsonParser.getInstance().setVideoModelList(v);
        StoryCacheManager.getInstance().setStories(v);
        c.get().onStoryFetchCompleted(v);
        return c.get();
    }

    private void tap(int id) {
        View view = c.get().findViewById(id);
        // A down and an up 50 ms apart make a short press, which the touch helper reports as a
        // click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void firstLaunchOnboardsThenStoriesLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SportsApp);
        assertNotNull(JsonParser.getInstance());
        // False sends the launch to onboarding, which this first half checks.
        AppPreferences.getInstance().setFirstTimeLaunch(false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        c = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // The activity starts OnboardActivity and finishes itself instead of showing stories.
        assertEquals(OnboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();

        AppPreferences.getInstance().setFirstTimeLaunch(true);
        TestHost.startServer();
        TestHost.startProviders();
        c = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // Idles the main looper up to 500 times, about 10 s with the sleeps, until the real fetch
        // from the test server sets the pager adapter.
        for (int i = 0; i < 500 && pager().getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Four stories give a looping adapter whose count is Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, pager().getAdapter().getCount());
        assertEquals(4, JsonParser.getInstance().getVideoModelList().size());
    }

    @Test
    public void failedFetchHidesSpinnerAndShowsErrorToast() throws Exception {
        AppPreferences.getInstance().setFirstTimeLaunch(true);
        TestHost.startServer();
        TestHost.startProviders();
        c = Robolectric.buildActivity(WelcomeActivity.class).create();
        // Served after create but before start, so the fetch that start triggers sees the unknown
        // playlist 9 and fails.
        TestHost.serveConfig("PLAY_LIST_ID", "9");
        try {
            c.start().resume();
            for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // Restores playlist 1 even if the wait throws, so later tests fetch the default
            // stories.
            TestHost.serveConfig("PLAY_LIST_ID", "1");
        }
        assertEquals(View.GONE, c.get().findViewById(R.id.loadingProgress).getVisibility());
        assertEquals(c.get().getString(R.string.error_txt), ShadowToast.getTextOfLatestToast());
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void tapsMoveAndPlayTheStories() throws Exception {
        open(4);
        assertEquals(Integer.MAX_VALUE, pager().getAdapter().getCount());
        assertTrue(progress().getProgressDrawable() instanceof SegmentedProgressbarDrawable);
        // The progress max scales with the story count: 39800 for four and 29850 for three, 9950
        // per story in both.
        assertEquals(39800, progress().getMax());
        // A right tap moves to item 1, stops story 0 and plays story 1.
        tap(R.id.rlRight);
        assertEquals(1, pager().getCurrentItem());
        assertEquals(STOP, v.get(0).getVideoState());
        assertEquals(PLAY, v.get(1).getVideoState());
        tap(R.id.rlLeft);
        assertEquals(0, pager().getCurrentItem());
        assertEquals(STOP, v.get(1).getVideoState());
        assertEquals(PLAY, v.get(0).getVideoState());
        // With progress set to 5000, a left tap at item 0 keeps the pager on 0, resets the
        // progress to 0 and leaves story 0 playing.
        progress().setProgress(5000);
        tap(R.id.rlLeft);
        assertEquals(0, pager().getCurrentItem());
        assertEquals(0, progress().getProgress());
        assertEquals(PLAY, v.get(0).getVideoState());
    }

    @Test
    public void threeStoriesDoNotLoop() throws Exception {
        open(3);
        // Three stories give a plain adapter of count 3 instead of the looping one.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(29850, progress().getMax());
        // Three right taps go 0→1→2 and then wrap back to 0.
        for (int i = 0; i < 3; i++) tap(R.id.rlRight);
        assertEquals(0, pager().getCurrentItem());
        assertEquals(STOP, v.get(2).getVideoState());
        assertEquals(PLAY, v.get(0).getVideoState());
    }

    @Test
    public void longPressAndScreenPausePauseTheStory() throws Exception {
        WelcomeActivity a = open(4);
        View overlay = a.findViewById(R.id.overlay);
        // A long press pauses the current story and hides the overlay; releasing it reverses both.
        a.onLongClick();
        assertEquals(PAUSE, v.get(0).getVideoState());
        assertEquals(View.GONE, overlay.getVisibility());
        a.onLongClickRelease();
        assertEquals(PLAY, v.get(0).getVideoState());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Pausing and resuming the activity pauses and replays the current story in the same way.
        c.pause();
        assertEquals(PAUSE, v.get(0).getVideoState());
        c.resume();
        assertEquals(PLAY, v.get(0).getVideoState());
    }

    @Test
    public void repeatedErrorsPastTheListEndInTheError() throws Exception {
        open(4);
        // Each ERROR skips to the next item, so five errors move the looping pager to item 5, past
        // the four stories, with no toast yet.
        for (int i = 0; i < 5; i++) RxBus.INSTANCE.publish(PlayerStates.ERROR);
        assertEquals(5, pager().getCurrentItem());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A sixth error leaves the pager at 5 and shows the error toast instead.
        RxBus.INSTANCE.publish(PlayerStates.ERROR);
        assertEquals(5, pager().getCurrentItem());
        assertEquals("Something went wrong!!!", ShadowToast.getTextOfLatestToast());
    }
}
