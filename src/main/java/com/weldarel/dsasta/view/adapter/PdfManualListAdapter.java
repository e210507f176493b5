/*
 * Lists a device's documents by title and reports which one was tapped. onCreateViewHolder
 * inflates a row, and ViewHolder caches the row root and name view. onBindViewHolder sets the
 * title of the DeviceMedia at that position and stores the item as the root's tag, with the
 * adapter as the click listener. onClick recovers the item from the tag and hands it to
 * Callback.onPdfClick.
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

public class PdfManualListAdapter extends RecyclerView.Adapter<PdfManualListAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Callback callback;
    private List<DeviceMedia> documents;

    /**
     * The callback comes before the list here, unlike the grid adapters, whose list comes first.
     */
    public PdfManualListAdapter(Context context, Callback callback, List<DeviceMedia> documents) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.documents = documents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_pdf_manual_list, null);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceMedia media = documents.get(position);

        holder.name.setText(media.getTitle());

        // The tag is how onClick knows which DeviceMedia was tapped. Each bind overwrites it, so
        // recycled rows stay correct.
        holder.root.setTag(media);
        holder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onClick(View v) {
        // Only row roots tagged in onBindViewHolder get this listener, so the tag is always a
        // DeviceMedia.
        DeviceMedia deviceMedia = (DeviceMedia) v.getTag();

        // The callback is optional, and taps are ignored when it is null.
        if (callback != null) {
            callback.onPdfClick(deviceMedia);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.llDocument);
            name = itemView.findViewById(R.id.tvDocumentName);
        }
    }

    public interface Callback {
        void onPdfClick(DeviceMedia media);
    }
}
