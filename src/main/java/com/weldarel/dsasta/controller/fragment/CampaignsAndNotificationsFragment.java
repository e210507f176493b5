/*
 * Hosts a two-tab pager of campaigns and notifications and splits each successful notification
 * response between the two tabs. assignObjects builds the two child fragments and hands them to
 * the pager adapter. prepareUI ties the pager to the tab strip. onApiResponseReceive sorts the
 * response into two lists and copies them into the children. show and hide scale and fade the
 * background container in and out, and show also clears the default status-bar notification.
 */
package com.weldarel.dsasta.controller.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.helper.NotificationHelper;
import com.weldarel.dsasta.model.entity.Notification;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetNotificationResponse;
import com.weldarel.dsasta.view.adapter.CampaignsAndNotificationsPagerAdapter;
import com.weldarel.dsasta.view.widget.LockableViewPager;
import com.weldarel.dsasta.view.widget.RoundedTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CampaignsAndNotificationsFragment extends BaseFragment {

    @BindView(R.id.llBackground)
    LinearLayout llBackground;
    @BindView(R.id.tabLayout)
    RoundedTabLayout tabLayout;
    @BindView(R.id.viewPager)
    LockableViewPager viewPager;

    /**
     * The child instances given to the pager adapter in assignObjects are the same ones fed in
     * onApiResponseReceive, so the tabs show the sorted data.
     */
    private CampaignsAndNotificationsPagerAdapter pagerAdapter;
    private CampaignsFragment campaignsFragment;
    private NotificationsFragment notificationsFragment;

    /**
     * Scratch lists refilled by sortNotifications. The child setters copy their contents, so
     * clearing these lists on the next response does not empty the tabs.
     */
    private List<Notification> notificationList;
    private List<Notification> campaignList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_campaigns_and_notifications;
    }

    @Override
    public void assignObjects() {
        notificationList = new ArrayList<>();
        campaignList = new ArrayList<>();

        campaignsFragment = new CampaignsFragment();
        notificationsFragment = new NotificationsFragment();

        pagerAdapter = new CampaignsAndNotificationsPagerAdapter(context, getFragmentManager(), campaignsFragment, notificationsFragment);
    }

    @Override
    public void prepareUI() {
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        // Failed calls and other methods are ignored, leaving both tabs as they were. Example:
        // items A (notification), B (campaign) and C (notification) give notifications [A, C] and
        // campaigns [B].
        if (method == ApiMethod.GET_NOTIFICATION && success) {
            sortNotifications(((GetNotificationResponse) response).getNotifications());
            campaignsFragment.setCampaignList(campaignList);
            notificationsFragment.setNotificationList(notificationList);
        }
    }

    public void show() {
        // Clear default notification.
        NotificationHelper.clearNotification(context, NotificationHelper.NOTIFICATION_ID_DEFAULT_NOTIFICATION);

        llBackground.setVisibility(View.VISIBLE);
        // The zero-duration call asks for a jump to 0.8 scale and full transparency. The 250 ms
        // call then asks for a return to full size and opacity, so the container grows and fades
        // in.
        llBackground.animate().setDuration(0).scaleX(0.8f).scaleY(0.8f).alpha(0.0f).start();
        llBackground.animate().setDuration(250).scaleX(1f).scaleY(1f).alpha(1.0f).start();
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animated) {
        int animationDuration = animated ? 250 : 0;
        // Grows to 1.2 while fading out, and the end action sets GONE. With animated false the
        // duration is 0, so the end action still runs and the container disappears at once.
        llBackground.animate().setDuration(animationDuration).scaleX(1.2f).scaleY(1.2f).alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                llBackground.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * isNotification() true goes to the notifications tab, false to campaigns. The lists hold
     * only the latest response.
     */
    private void sortNotifications(List<Notification> notifications) {
        notificationList.clear();
        campaignList.clear();
        for (Notification notification : notifications) {
            if (notification.isNotification()) {
                notificationList.add(notification);
            } else {
                campaignList.add(notification);
            }
        }
    }
}
