/*
 * Shows campaigns in a vertical list and opens the detail screen for a tapped campaign. The
 * campaign list may be set before or after assignObjects. Both paths create the list only while it
 * is still null, and the instance handed to the adapter is refilled in place.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.activity.CampaignDetailActivity;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.model.entity.Notification;
import com.weldarel.dsasta.view.adapter.CampaignListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CampaignsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<Notification> campaigns;
    private CampaignListAdapter campaignAdapter;
    /**
     * Starts the detail activity from the hosting activity with the tapped campaign.
     */
    private CampaignListAdapter.Callback clickCallback = new CampaignListAdapter.Callback() {
        @Override
        public void onClick(Notification campaign) {
            CampaignDetailActivity.start(activity, campaign);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_campaigns;
    }

    @Override
    public void assignObjects() {
        if (campaigns == null) {
            campaigns = new ArrayList<>();
        }

        campaignAdapter = new CampaignListAdapter(context, campaigns, clickCallback);
    }

    @Override
    public void prepareUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(campaignAdapter);
    }

    /**
     * Copies the given items rather than keeping the caller's list. If called before
     * assignObjects, it creates the list and skips the refresh because the adapter is still null;
     * assignObjects then reuses that list for the adapter.
     */
    public void setCampaignList(List<Notification> campaigns) {
        if(this.campaigns == null) {
            this.campaigns = new ArrayList<>();
        } else {
            this.campaigns.clear();
        }

        this.campaigns.addAll(campaigns);

        if (campaignAdapter != null) {
            campaignAdapter.notifyDataSetChanged();
        }
    }

}
