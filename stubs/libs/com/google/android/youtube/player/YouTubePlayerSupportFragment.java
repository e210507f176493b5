// Stand-in for the YouTube Android Player API's support fragment, not served by any registry here (the real player
// needs the YouTube app): initialize answers with a player that keeps the cued video id and shows it.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String cuedVideoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        showVideoId();
        return screen;
    }

    @Override
    public void onDestroyView() {
        screen = null;
        super.onDestroyView();
    }

    /**
     * Answers later on the main looper, as the real player does once its service connects.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // This stub ignores the developer key and always reports success, never restored; the real
        // fragment needs the YouTube app and can report failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, new Player(), false);
            }
        });
    }

    /**
     * The id last cued on this fragment's player, or null (stand-in only: for the host and tests).
     */
    public String getCuedVideoId() {
        return cuedVideoId;
    }

    private void showVideoId() {
        if (screen != null) {
            screen.setText(cuedVideoId == null ? "" : "\u25B6 " + cuedVideoId);
        }
    }

    private class Player implements YouTubePlayer {
        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
            showVideoId();
        }
    }
}
