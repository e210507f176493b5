/*
 * Feeds a fixed set of fragments to a ViewPager, with a localized tab title for each. getItem and
 * getCount come straight from the varargs array given to the constructor. getPageTitle resolves
 * the string resource in titleIds at the same position.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldarel.dsasta.R;

public class CampaignsAndNotificationsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles match fragments by index only: the first fragment gets the campaigns title and the
     * second the notifications title. Asking for the title of a third fragment would throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[]     titleIds = {
        R.string.campaign_and_notifications_fragment_campaigns_tab,
        R.string.campaign_and_notifications_fragment_notifications_tab
    };
    private Context   context;
    private Fragment[] fragments;

    public CampaignsAndNotificationsPagerAdapter(Context context, FragmentManager fragmentManager, Fragment... fragments) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleIds[position]);
    }
}
