/*
 * Plays one video described by a DeviceMedia passed in the starting Intent. assignObjects starts
 * the player fragment's initialization with the API key, reads the media, and shows its title. On
 * success the video is cued, which loads it without starting playback. On failure, a recoverable
 * error shows the player's own dialog under request code 1, and onActivityResult retries
 * initialization when that code returns; any other error is shown as a toast.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.entity.DeviceMedia;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class YoutubeActivity extends BaseActivity implements View.OnClickListener,
        YouTubePlayer.OnInitializedListener {
    @BindView(R.id.ibBack)          ImageButton ibBack;
    @BindView(R.id.tvTitle)         TextView    tvTitle;
    private YouTubePlayerSupportFragment playerFragment;

    private DeviceMedia media;

    public static void start(Activity activity, DeviceMedia media) {
        Intent intent = new Intent(activity, YoutubeActivity.class);
        // The key must match the one read in assignObjects; DeviceMedia travels as a Serializable
        // extra.
        intent.putExtra("extra.device.media", media);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_youtube;
    }

    @Override
    public void assignObjects() {
        playerFragment = (YouTubePlayerSupportFragment) findFragment(R.id.frYouTubePlayer);
        playerFragment.initialize(getString(R.string.api_key_youtube), this);
        media = (DeviceMedia) getIntent().getSerializableExtra("extra.device.media");
        tvTitle.setText(media.getTitle());
    }

    @Override
    public void setListeners() {
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == ibBack) {
            finish();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its previous video, so cueing is only done on a fresh
        // initialization.
        if (!wasRestored) {
            player.cueVideo(extractVideoId(media.getMedia()));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // Request code 1 ties this dialog to the retry in onActivityResult.
            errorReason.getErrorDialog(this, 1).show();
        } else {
            // The resource string is used as a format pattern that receives the error reason's
            // text.
            String errorMessage = String.format(getString(R.string.youtube_activity_player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Initialization is retried whatever result code the dialog returned.
            playerFragment.initialize(getString(R.string.api_key_youtube), this);
        }
    }

    /**
     * ex: https://www.youtube.com/watch?v=VIDEO_ID (the v parameter, wherever it stands) or a short
     * link such as https://youtu.be/VIDEO_ID (the last path segment)
     */
    private String extractVideoId(String url) {
        Uri uri = Uri.parse(url);
        String videoId = uri.getQueryParameter("v");
        return videoId != null ? videoId : uri.getLastPathSegment();
    }
}
