/*
 * Runs VideoFragment inside a plain FragmentActivity against the local test server and watches
 * what it publishes on RxBus. start() builds a VideoModel with id 70, can mark it playing before
 * the fragment attaches, commits the fragment at once and returns the player from its PlayerView.
 * The tests then drive the fragment by publishing the model or lifecycle events, advance the main
 * looper's clock, and check player state, the buffering spinner, toasts and the recorded bus
 * traffic.
 */
package com.pelrorex.ui.fragments;

import static android.os.Looper.getMainLooper;
import static com.pelrorex.handler.VideoStateHandler.PlayerEvents.*;
import static com.pelrorex.handler.VideoStateHandler.PlayerStates.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.dailycutting.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrorex.TestHost;
import com.pelrorex.event.model.PlayerLifecycleEvent;
import com.pelrorex.event.model.ProgressEvent;
import com.pelrorex.glide.SportsRequestManager;
import com.pelrorex.handler.VideoStateHandler;
import com.pelrorex.handler.VideoStateHandler.PlayerEvents;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.utils.RxBus;
import io.reactivex.disposables.Disposable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    /**
     * Served by TestHost on port 8089.
     */
    private static final String MEDIA = "http://localhost:8089/media/";
    private final List<Object> bus = new ArrayList<>();
    /**
     * Created with each test instance, so it records every object published on RxBus during that
     * test; tearDown disposes it.
     */
    private final Disposable sub = RxBus.INSTANCE.listen(Object.class).subscribe(bus::add);
    private ActivityController<FragmentActivity> host;
    private VideoFragment fragment;
    private VideoModel model;

    private Player start(String mpd, String png, boolean playing) throws Exception {
        TestHost.startServer();
        model = new VideoModel(70, MEDIA + mpd, false, MEDIA + png);
        // Marking the model playing before the fragment exists makes the fragment start playback
        // as soon as its view is created.
        if (playing) VideoStateHandler.companion.play(model);
        fragment = new VideoFragment();
        fragment.setVideoModel(model);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its view and player exist when the method
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return ((PlayerView) fragment.getView().findViewById(R.id.playerView)).getPlayer();
    }

    /**
     * Idles the looper up to 400 times, about 8 s with the sleeps, then asserts the condition so a
     * timeout fails the test.
     */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Moves the looper clock forward by ms and runs every task due by then, which advances
     * playback time without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The event is one shared instance; setting the id first decides which fragment reacts, and
     * only the fragment whose story id matches does.
     */
    private static void lifecycle(int id, PlayerEvents event) {
        PlayerLifecycleEvent.INSTANCE.setVideoId(id);
        PlayerLifecycleEvent.INSTANCE.setEvent(event);
        RxBus.INSTANCE.publish(PlayerLifecycleEvent.INSTANCE);
    }

    @After
    public void tearDown() {
        if (host != null) host.destroy();
        sub.dispose();
    }

    @Test
    public void playsFromStartWithSpinnerWhileBufferingAndEndsIntoNext() throws Exception {
        Player p = start("story1.mpd", "story1.png", true);
        View spinner = fragment.getView().findViewById(R.id.circularProgressBar);
        List<Integer> seen = new ArrayList<>();
        p.addListener(new Player.EventListener() {
            public void onPlayerStateChanged(boolean play, int state) {
                // Encodes state and spinner visibility in one number: buffering (2) with VISIBLE
                // (0) is 200, ready (3) with GONE (8) is 308.
                seen.add(state * 100 + spinner.getVisibility());
            }
        });
        poll(() -> p.getPlaybackState() == Player.STATE_READY);
        // Runs callbacks already queued so the ready state's listener call is recorded.
        idle(0);
        assertTrue(seen.containsAll(List.of(200 + View.VISIBLE, 300 + View.GONE)));
        idle(2000);
        assertTrue(p.getCurrentPosition() >= 2000);
        // Publishing the playing model again restarts the story from position 0 and keeps it
        // playing.
        RxBus.INSTANCE.publish(model);
        assertEquals(0, p.getCurrentPosition());
        assertTrue(p.getPlayWhenReady());
        // The story is 5000 ms long, so 4900 ms after the restart there is no NEXT yet and 200 ms
        // more brings it.
        idle(4900);
        assertFalse(bus.contains(NEXT));
        idle(200);
        assertTrue(bus.containsAll(List.of(BUFFERING, PLAYING, NEXT)));
        assertTrue(bus.stream().anyMatch(e -> e instanceof ProgressEvent && ((ProgressEvent) e).getVideoId() == 70
                && ((ProgressEvent) e).getPosition() > 0 && ((ProgressEvent) e).getDuration() == 5000));
    }

    @Test
    public void pausesAndResumesOnItsOwnBusEvents() throws Exception {
        Player p = start("story1.mpd", "story1.png", true);
        lifecycle(70, ON_PAUSE);
        assertFalse(p.getPlayWhenReady());
        // Events for id 71 belong to another story and leave this player unchanged.
        lifecycle(71, ON_RESUME);
        assertFalse(p.getPlayWhenReady());
        lifecycle(70, ON_RESUME);
        assertTrue(p.getPlayWhenReady());
        lifecycle(71, ON_PAUSE);
        assertTrue(p.getPlayWhenReady());
        // State changes on the model take effect only when the model is published on the bus.
        VideoStateHandler.companion.pause(model);
        RxBus.INSTANCE.publish(model);
        assertFalse(p.getPlayWhenReady());
        model.setVideoState(VideoStateHandler.VideoStates.RESUME);
        RxBus.INSTANCE.publish(model);
        assertTrue(p.getPlayWhenReady());
    }

    @Test
    public void unreadableManifestShowsErrorAndPublishesError() throws Exception {
        start("broken.mpd", "story1.png", true);
        poll(() -> bus.contains(ERROR));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manifestFailedBeforeItsStoryPlaysPublishesErrorOncePlayed() throws Exception {
        // The model is not playing, so the broken manifest shows a toast but ERROR is held back.
        start("broken.mpd", "story1.png", false);
        poll(() -> ShadowToast.getTextOfLatestToast() != null);
        idle(500);
        assertFalse(bus.contains(ERROR));
        // ERROR is published only once the story is marked playing and the model is published.
        VideoStateHandler.companion.play(model);
        RxBus.INSTANCE.publish(model);
        assertTrue(bus.contains(ERROR));
    }

    @Test
    public void storyImageFromServerBecomesArtworkThroughAppGlideModule() throws Exception {
        start("story1.mpd", "story2.png", true);
        // The PlayerView's first child is the artwork ImageView that receives the story image.
        ImageView art = (ImageView) ((ViewGroup) fragment.getView().findViewById(R.id.playerView)).getChildAt(0);
        poll(() -> art.getDrawable() != null);
        int c = ((BitmapDrawable) art.getDrawable()).getBitmap().getPixel(8, 8);
        // The pixel is strongly green, matching the image served as story2.png, which shows the
        // image came from the server.
        assertTrue(Color.green(c) > 150 && Color.red(c) < 60 && Color.blue(c) < 60);
        // Glide hands back the app's own request manager, so the app's Glide module is in use.
        assertTrue(Glide.with(host.get()) instanceof SportsRequestManager);
    }
}
