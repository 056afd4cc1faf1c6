/*
 * Shows one of two bundled stories: the template type from the launching intent picks a drawable
 * and a raw text resource, which is read whole into a string and set on the text view. Views must
 * be bound and extras read before loadStory runs.
 */
package com.pelrorex.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dailycutting.R;
import com.pelrorex.utils.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StoryDetailActivity extends BaseActivity {
    public static final String TAG = WelcomeActivity.class.getSimpleName();
    String storyType;
    TextView storyText;
    ImageView storyImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);
        initViews();
        readExtras();
        loadStory();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    private void initViews() {
        storyText = findViewById(R.id.tv_story_detail_text);
        storyImage = findViewById(R.id.iv_story_detail_image);
    }
    private void readExtras() {
        // With no extras storyType stays null, which the constant-first equals calls in loadStory
        // treat as no match.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storyType = bundle.getString(AppConstants.templateTypeKey);
        }
    }

    private void loadStory(){
        // Types other than the two known keys, and no type, leave the image and text as inflated.
        if (AppConstants.impactNewsKey.equals(storyType)) {
            storyImage.setImageResource(R.drawable.article_football_story);
            InputStream inputStream = getResources().openRawResource(R.raw.football_story_article);
            storyText.setText(readStream(inputStream));
        } else if (AppConstants.inFocusKey.equals(storyType)) {
            storyImage.setImageResource(R.drawable.article_photo_story_federer);
            InputStream inputStream = getResources().openRawResource(R.raw.photo_story_federer_article);
            storyText.setText(readStream(inputStream));
        }
    }

    /**
     * Copies the stream one byte at a time until read returns -1, then decodes the bytes with the
     * platform default charset; on IOException the bytes read so far are returned.
     */
    private String readStream(InputStream inputStream){
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while(i != -1)
            {
                buffer.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return buffer.toString();
    }

}
