/*
 * Checks that StoryDetailActivity picks its header image and body text from the template type
 * extra on its launch intent. Each case launches the activity through Robolectric, compares the
 * image's source drawable id and the text view with the raw resource read as UTF-8, and a last
 * launch with no extra expects empty text.
 */
package com.pelrorex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;
import com.dailycutting.R;
import com.pelrorex.utils.AppConstants;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class StoryDetailActivityTest {
    @Test
    public void showsArticleImageAndTextPerTypeAndNothingWithoutType() throws Exception {
        // Each row is template key, expected drawable id, then raw text resource id; the casts
        // below rely on that order.
        Object[][] cases = {{AppConstants.impactNewsKey, R.drawable.article_football_story, R.raw.football_story_article},
                {AppConstants.inFocusKey, R.drawable.article_photo_story_federer, R.raw.photo_story_federer_article}};
        for (Object[] c : cases) {
            Intent intent = new Intent().putExtra(AppConstants.templateTypeKey, (String) c[0]);
            StoryDetailActivity a = Robolectric.buildActivity(StoryDetailActivity.class, intent).setup().get();
            // The shadow reports which resource id the ImageView's drawable was inflated from, so
            // the image is matched by id rather than by pixels.
            assertEquals(c[1], shadowOf(((ImageView) a.findViewById(R.id.iv_story_detail_image)).getDrawable()).getCreatedFromResId());
            try (InputStream in = a.getResources().openRawResource((Integer) c[2])) {
                assertEquals(new String(in.readAllBytes(), "UTF-8"), ((TextView) a.findViewById(R.id.tv_story_detail_text)).getText().toString());
            }
        }
        // Built without an intent, so the template type extra is absent.
        StoryDetailActivity a = Robolectric.buildActivity(StoryDetailActivity.class).setup().get();
        assertEquals("", ((TextView) a.findViewById(R.id.tv_story_detail_text)).getText().toString());
    }
}
