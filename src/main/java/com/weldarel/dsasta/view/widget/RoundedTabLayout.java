/*
 * A FrameLayout that draws a row of equal-width text tabs over one sliding indicator view, and can
 * keep that selection in step with a ViewPager. setItems rebuilds every child: the indicator
 * first, then a horizontal LinearLayout holding one TextView per title, each tagged with its
 * index. onLayout later sizes the indicator to one tab's width. A selection can come from a tap,
 * from the pager's onPageSelected, or from a direct setSelectedIndex call, and all three paths end
 * in the same posted update. That update recolors the text, slides the indicator and moves the
 * pager. selectedIndex survives setItems, so a rebuilt row reselects the same position.
 */
package com.weldarel.dsasta.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.utility.UiUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class RoundedTabLayout extends FrameLayout {

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * usable here.
     */
    @ColorInt
    private final int darkTextColor = ContextCompat.getColor(getContext(), R.color.primary_dark_text);
    @ColorInt
    private final int lightTextColor = ContextCompat.getColor(getContext(), R.color.primary_light_text);

    private final int tabBackgroundRes = R.drawable.shape_rounded_tab_layout_selected_tab_bg;

    private List<TextView> tabViews;
    private String[] titles;

    private TextView selectedTab;
    private View indicatorView;
    private int selectedIndex;

    private ViewPager viewPager;

    private OnTabSelectListener onTabSelectListener;
    /**
     * Recolors the tapped tab at once; the posted update then recolors it again. The index comes
     * from the tag set in addTabViews. Only taps reach onTabSelectListener.
     */
    private View.OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view != selectedTab) {
                TextView tv = (TextView) view;
                selectedTab.setTextColor(normalTextColor);
                selectedTab = tv;
                selectedTab.setTextColor(selectedTextColor);
                int index = (int) tv.getTag();
                setSelectedIndex(index);
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelect(index);
                }
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The check skips a second posted update when the pager is only catching up to a
            // selection this view already made.
            if (selectedIndex != position) {
                setSelectedIndex(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Applied on both sides of the indicator in onLayout and as the left offset in the
     * translation, so the bar stays centred in its tab.
     */
    private int indicatorPadding = UiUtil.dpToPx(getContext(), 0);
    private int indicatorBackground = R.drawable.shape_rounded_tab_layout_selected_tab_bg;

    @ColorInt
    private int normalTextColor = darkTextColor;
    @ColorInt
    private int selectedTextColor = lightTextColor;

    public RoundedTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicatorView != null && titles != null && titles.length > 0) {
            ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
            // With a measured width of 600, two titles and a padding of 8, this gives 600 / 2 - 16
            // = 284.
            int width = getMeasuredWidth() / titles.length - 2 * indicatorPadding;
            // Set whenever it differs: after this view's bounds change, and for the new indicator
            // that setItems creates with width 0.
            if (lp.width != width) {
                lp.width = width;
                indicatorView.requestLayout();
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * The pager must already have an adapter, and getPageTitle must not return null for any page,
     * or getTitlesFromAdapter throws.
     */
    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        setItems(getTitlesFromAdapter());
    }

    private String[] getTitlesFromAdapter() {
        final String[] titles = new String[viewPager.getAdapter().getCount()];
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            titles[i] = viewPager.getAdapter().getPageTitle(i).toString();
        }
        return titles;
    }

    /**
     * Expects at least two ids; only the first two become tabs.
     */
    public void setItems(Integer... titleResIds) {
        setItems(new String[]{getContext().getString(titleResIds[0]), getContext().getString(titleResIds[1])});
    }

    /**
     * With an empty array the indicator and an empty row are still added, but no selection is
     * posted.
     */
    public void setItems(String[] titles) {
        this.titles = titles;
        removeAllViews();
        addTabViews();
        if (titles != null && titles.length > 0) {
            setSelectedIndex(selectedIndex, false);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(final int index) {
        setSelectedIndex(index, true);
    }

    /**
     * selectedIndex is stored at once, so getSelectedIndex reflects the call before the posted
     * work runs. The tab's position is read only when that work runs on the UI thread.
     */
    public void setSelectedIndex(final int index, final boolean animationEnabled) {
        this.selectedIndex = index;
        this.post(new Runnable() {
            @Override
            public void run() {

                //Update tab text colors
                if (selectedTab != null) {
                    selectedTab.setTextColor(normalTextColor);
                }

                selectedTab = tabViews.get(index);
                selectedTab.setTextColor(selectedTextColor);

                //Animate indicator
                int animationDuration = animationEnabled ? 250 : 0;
                // For the second of two tabs in a 600-wide view with a padding of 8, this gives
                // 300 + 8 = 308. A duration of 0 makes the bar jump there.
                indicatorView.animate().setDuration(animationDuration).translationX(selectedTab.getLeft() + indicatorPadding);

                if (viewPager != null) {
                    // Detaching the listener keeps setCurrentItem's onPageSelected callback from
                    // starting another setSelectedIndex.
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                    viewPager.setCurrentItem(index);
                    viewPager.addOnPageChangeListener(pageChangeListener);
                }
            }
        });
    }

    /**
     * If no indicator exists yet, the value is kept for the next addTabViews.
     */
    public void setIndicatorBackground(int indicatorBackground) {
        this.indicatorBackground = indicatorBackground;
        if (indicatorView != null) {
            indicatorView.setBackgroundResource(this.indicatorBackground);
        }
    }

    /**
     * Tabs already drawn keep their color until the next selection change or rebuild.
     */
    public void setNormalTextColor(@ColorInt int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * The indicator is added before the tab row, so the FrameLayout draws it underneath the text.
     */
    private void addTabViews() {
        tabViews = new ArrayList<>();
        indicatorView = new View(getContext());
        indicatorView.setBackgroundResource(indicatorBackground);

        // Width starts at 0 until the next onLayout sizes it.
        indicatorView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(indicatorView);

        LinearLayout tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabLayout);

        for (int count = 0; count < titles.length; count++) {
            String title = titles[count];
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            // Zero width with weight 1 gives every tab an equal share, which is the share onLayout
            // assumes when it sizes the indicator.
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tab.setOnClickListener(tabClickListener);
            tab.setTextColor(normalTextColor);
            tab.setTag(count);
            tab.setTypeface(null, Typeface.BOLD_ITALIC);

            tabViews.add(tab);
            tabLayout.addView(tab);
        }
    }

    /**
     * Called only for selections made by tapping a tab.
     */
    public interface OnTabSelectListener {

        void onTabSelect(int position);
    }
}
