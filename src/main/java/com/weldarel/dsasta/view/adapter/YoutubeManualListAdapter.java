/*
 * Lists a device's videos by title and reports which one was tapped. onCreateViewHolder inflates a
 * row, and ViewHolder caches its root and title view. onBindViewHolder writes the title of the
 * DeviceMedia at that position and tags the root with it, with the adapter as listener. onClick
 * turns the tag back into the item and passes it to Callback.onVideoClick.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.model.entity.DeviceMedia;

import java.util.List;

public class YoutubeManualListAdapter extends RecyclerView.Adapter<YoutubeManualListAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Callback callback;
    private List<DeviceMedia> videos;

    /**
     * The callback is the second argument and the list the third, the same order as
     * PdfManualListAdapter.
     */
    public YoutubeManualListAdapter(Context context, Callback callback, List<DeviceMedia> videos) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_youtube_manul_list, null);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceMedia media = videos.get(position);

        holder.name.setText(media.getTitle());

        // The tag ties the row to its current DeviceMedia for onClick. Rebinding a recycled row
        // replaces it.
        holder.root.setTag(media);
        holder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onClick(View v) {
        // The cast holds because only rows tagged in onBindViewHolder get this listener.
        DeviceMedia deviceMedia = (DeviceMedia) v.getTag();

        // The callback may be null, and then taps have no effect.
        if (callback != null) {
            callback.onVideoClick(deviceMedia);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.llVideoManual);
            name = itemView.findViewById(R.id.tvVideoName);
        }
    }

    public interface Callback {
        void onVideoClick(DeviceMedia media);
    }
}
