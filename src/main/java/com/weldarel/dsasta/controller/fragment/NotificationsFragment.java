/*
 * Shows notifications in a vertical list. As in the campaigns tab, the list may be filled before
 * or after assignObjects, and it is always refilled in place so the instance handed to the adapter
 * stays current.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.model.entity.Notification;
import com.weldarel.dsasta.view.adapter.NotificationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<Notification> notifications;
    private NotificationListAdapter notificationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public void assignObjects() {
        if (notifications == null) {
            notifications = new ArrayList<>();
        }

        notificationAdapter = new NotificationListAdapter(context, notifications);
    }

    @Override
    public void prepareUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(notificationAdapter);
    }

    /**
     * Copies the given items rather than keeping the caller's list. If called before
     * assignObjects, it only creates and fills the list, since there is no adapter to refresh yet.
     */
    public void setNotificationList(List<Notification> notifications) {
        if(this.notifications == null) {
            this.notifications = new ArrayList<>();
        } else {
            this.notifications.clear();
        }

        this.notifications.addAll(notifications);

        if (notificationAdapter != null) {
            notificationAdapter.notifyDataSetChanged();
        }
    }
}
