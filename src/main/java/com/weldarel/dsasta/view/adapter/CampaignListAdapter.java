/*
 * Shows a list of Notification entries as cards in a RecyclerView, each card with a remote image
 * and a title, and reports taps to a Callback. onCreateViewHolder inflates the card layout, and
 * ViewHolder looks up its three child views once. onBindViewHolder fills those views from the
 * Notification at that position and stores the Notification as the card's tag. The adapter is
 * itself the click listener for every card, so onClick reads the tag back and forwards it. The
 * list passed to the constructor is kept by reference, not copied.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.model.entity.Notification;
import com.weldarel.dsasta.view.widget.NetworkImageView;

import java.util.List;

public class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Callback       callback;
    private List<Notification> notifications;

    public CampaignListAdapter(Context context, List<Notification> notifications, Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_campaign_list, null);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Notification notification = notifications.get(position);

        holder.image.setImageUrl(notification.getPicture());
        holder.title.setText(notification.getTitle());

        // The tag carries the bound item to onClick. Holders are reused, so each bind overwrites
        // the tag and a click reports the item the card currently shows.
        holder.cardRoot.setTag(notification);
        holder.cardRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onClick(View v) {
        // The cast only holds because onBindViewHolder registers this listener on card roots only,
        // and always after tagging them with a Notification.
        Notification notification = (Notification) v.getTag();

        // The callback may be null, and then taps are ignored.
        if (callback != null) {
            callback.onClick(notification);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardRoot;
        private NetworkImageView image;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            cardRoot = itemView.findViewById(R.id.cvCampaignRoot);
            image = itemView.findViewById(R.id.ivCampaign);
            title = itemView.findViewById(R.id.tvCampaign);
        }
    }

    /**
     * Receives the Notification whose card was tapped.
     */
    public interface Callback {
        void onClick(Notification notification);
    }
}
