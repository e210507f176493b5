/*
 * A three-tab bottom bar (map, category, notification) whose children come from an inflated
 * layout. Tapping a tab frame stores its index in selectedTab, notifies the Callback only when the
 * selection actually changes, and then redraws the indicators so that only the selected tab's
 * indicator is visible. setSelectedTabIndex changes the selection from code without notifying
 * anyone. The bar starts on index 1, and setCallback has to be called before the user can switch
 * tabs.
 */
package com.weldarel.dsasta.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldarel.dsasta.R;

public class BottomTabView extends FrameLayout implements View.OnClickListener
{
    // layout id
    private final int layoutId = R.layout.widget_bottom_tab_view;

    // selected tab index: 0 map, 1 category, 2 notification
    private final int defaultTabIndex = 1;
    /**
     * Starts at 1, so the constructor's updateTabIndicators call shows the category indicator on
     * first display.
     */
    private int selectedTab = defaultTabIndex;

    // tab layouts
    private FrameLayout mapTab;
    private FrameLayout categoryTab;
    private FrameLayout notificationTab;

    // tab indicators
    private View mapIndicator;
    private View categoryIndicator;
    private View notificationIndicator;

    // callback
    private Callback callback;

    public BottomTabView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // The order matters: views must be inflated before findViewById can find them, and found
        // before listeners are attached or indicators are toggled.
        inflate();
        findViews();
        setListeners();
        updateTabIndicators();
    }

    private void inflate()
    {
        // Passing true attaches the layout's views directly under this FrameLayout, which is why
        // findViewById on this view can reach them.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    private void findViews()
    {
        mapTab          = findViewById(R.id.flMap);
        categoryTab     = findViewById(R.id.flCategory);
        notificationTab = findViewById(R.id.flNotification);

        mapIndicator          = findViewById(R.id.vMap);
        categoryIndicator     = findViewById(R.id.vCategory);
        notificationIndicator = findViewById(R.id.vNotification);
    }

    private void setListeners()
    {
        mapTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // The clicked view is matched by reference against the three frames found in findViews.
        if (view == mapTab)
        {
            // Tapping the tab that is already selected fires no callback, but the indicators are
            // still refreshed below.
            if (selectedTab != 0)
            {
                selectedTab = 0;
                // The callback is invoked directly here, so setCallback must have been called
                // before the first tab change reaches this point.
                callback.onMapTabSelect();
            }
        }
        else if (view == categoryTab)
        {
            if (selectedTab != 1)
            {
                selectedTab = 1;
                callback.onCategoryTabSelect();
            }
        }
        else if (view == notificationTab)
        {
            if (selectedTab != 2)
            {
                selectedTab = 2;
                callback.onNotificationTabSelect();
            }
        }

        updateTabIndicators();
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Unlike a tap, this path never calls the callback, so code can sync the bar to a screen it
     * has already shown.
     */
    public void setSelectedTabIndex(int selectedTabIndex)
    {
        this.selectedTab = selectedTabIndex;
        updateTabIndicators();
    }

    /**
     * Indices 0–2 each show exactly one indicator; any other value leaves all indicators as they
     * were.
     */
    private void updateTabIndicators()
    {
        if (selectedTab == 0)
        {
            mapIndicator.setVisibility(VISIBLE);
            categoryIndicator.setVisibility(GONE);
            notificationIndicator.setVisibility(GONE);
        }
        else if (selectedTab == 1)
        {
            mapIndicator.setVisibility(GONE);
            categoryIndicator.setVisibility(VISIBLE);
            notificationIndicator.setVisibility(GONE);
        }
        else if (selectedTab == 2)
        {
            mapIndicator.setVisibility(GONE);
            categoryIndicator.setVisibility(GONE);
            notificationIndicator.setVisibility(VISIBLE);
        }
    }

    // LISTENER METHODS
    public interface Callback
    {
        void onMapTabSelect();

        void onCategoryTabSelect();

        void onNotificationTabSelect();
    }
}
