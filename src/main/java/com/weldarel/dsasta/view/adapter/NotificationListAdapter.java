/*
 * Shows notifications as a plain text list in a RecyclerView, with no click handling.
 * onCreateViewHolder inflates the row layout held in RESOURCE. ViewHolder looks up its single
 * TextView once, and onBindViewHolder sets that view to the description of the Notification at the
 * position. The list passed in is held by reference and indexed directly.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.model.entity.Notification;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    /**
     * The row layout id, public and static, and the one onCreateViewHolder inflates.
     */
    public static final int RESOURCE = R.layout.item_notification_list;

    private LayoutInflater     inflater;
    private List<Notification> notifications;

    public NotificationListAdapter(Context context, List<Notification> notifications) {
        this.inflater = LayoutInflater.from(context);
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(RESOURCE, null);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Notification notification = notifications.get(position);

        // Only the description is shown. No tag or listener is set, so rows are not clickable
        // through this adapter.
        holder.description.setText(notification.getDescription());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView description;

        public ViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.tvNotification);
        }
    }
}
