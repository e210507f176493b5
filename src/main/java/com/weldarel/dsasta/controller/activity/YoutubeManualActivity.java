/*
 * Lists a set of videos and opens the single-video player for the one tapped. start passes the
 * list as a Serializable extra. assignObjects reads it back and builds the adapter with a
 * callback, and prepareUI attaches the adapter to a vertical list. The close button only finishes
 * this screen.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.entity.DeviceMedia;
import com.weldarel.dsasta.view.adapter.YoutubeManualListAdapter;

import java.io.Serializable;
import java.util.List;

public class YoutubeManualActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibClose)         ImageButton     ibClose;
    @BindView(R.id.recyclerView)    RecyclerView    recyclerView;
    private YoutubeManualListAdapter    adapter;
    private List<DeviceMedia>   mediaList;

    public static void start(Activity activity, List<DeviceMedia> mediaList) {
        Intent intent = new Intent(activity, YoutubeManualActivity.class);
        // The cast throws ClassCastException unless the runtime list class is Serializable, such
        // as ArrayList.
        intent.putExtra("extra.video.url.list", (Serializable) mediaList);
        activity.startActivity(intent);
    }

    /**
     * Each tapped item starts a separate YoutubeActivity for that one DeviceMedia, leaving this
     * list on the back stack.
     */
    private YoutubeManualListAdapter.Callback videoClickCallback = new YoutubeManualListAdapter.Callback() {
        @Override
        public void onVideoClick(DeviceMedia media) {
            YoutubeActivity.start(activity, media);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_youtube_manual;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void assignObjects() {
        // The key must equal the one written in start; the cast is unchecked because extras lose
        // the element type.
        mediaList = (List<DeviceMedia>) getIntent().getSerializableExtra("extra.video.url.list");
        adapter = new YoutubeManualListAdapter(context, videoClickCallback, mediaList);
    }

    @Override
    public void setListeners() {
        ibClose.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        // The list is vertical and not reversed, so the first entry in the list appears at the
        // top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == ibClose) {
            finish();
        }
    }
}
