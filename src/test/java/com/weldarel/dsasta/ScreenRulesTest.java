/*
 * Checks the screen rules separately from the job tests: most tests sign in through signInToMain
 * and inspect MainActivity's views with MainScreenJobsTest's helpers. The image tests need no
 * sign-in: one builds bare NetworkImageViews, the other launches a screen for two
 * ImagePickerManagers and answers their pick and crop requests through the activity's result path.
 * assertMargins is also used by MediaJobsTest for the devices grid.
 */
package com.weldarel.dsasta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldarel.dsasta.controller.activity.CampaignDetailActivity;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.manager.ImagePickerManager;
import com.weldarel.dsasta.utility.ImageUtil;
import com.weldarel.dsasta.view.widget.NetworkImageView;
import com.weldarel.dsasta.view.widget.RoundedTabLayout;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the main screen's jobs rest on: the grid's margins by position, the bottom and
 * campaigns/notifications tab selection, the campaign/notification split and the call button, the
 * network image's default image and the image picker's crop result.
 */
public class ScreenRulesTest extends AppTestBase {

    @Test
    public void categoryGridGivesOuterEdgesMediumAndInnerGapsSmallMarginsByPosition() {
        MainActivity main = signInToMain();
        RecyclerView grid = MainScreenJobsTest.recycler(main, R.id.frCategory);
        // Four cells give two full rows, so both rows' margins can be checked.
        assertTrue(Host.runUntil(() -> grid.getChildCount() == 4, 20000));
        // The left column has 16 on the left and 8 on the right, the right column the reverse, so
        // two neighbours meet with 8 + 8. Only the first row has a top margin of 16, and every
        // bottom margin is 8.
        assertMargins(grid.getChildAt(0).findViewById(R.id.llCategory), 16, 16, 8, 8);
        assertMargins(grid.getChildAt(1).findViewById(R.id.llCategory), 8, 16, 16, 8);
        assertMargins(grid.getChildAt(2).findViewById(R.id.llCategory), 16, 8, 8, 8);
        assertMargins(grid.getChildAt(3).findViewById(R.id.llCategory), 8, 8, 16, 8);
        // Two columns: the cells of a row side by side.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());
    }

    @Test
    public void tabsShowOneIndicatorAndTheSplitPagesFollowTheirTabs() {
        MainActivity main = signInToMain();
        assertIndicator(main, R.id.vCategory);

        // The selected tab again keeps it selected.
        main.findViewById(R.id.flCategory).performClick();
        Host.run(300);
        assertTrue(MainScreenJobsTest.shown(main, R.id.frCategory));
        assertIndicator(main, R.id.vCategory);

        main.findViewById(R.id.flNotification).performClick();
        Host.run(500);
        assertIndicator(main, R.id.vNotification);
        // Campaigns on page 0 and notifications on page 1 load on their own, so this waits until
        // both counts, 2 and 3, are in.
        assertTrue(Host.runUntil(() -> MainScreenJobsTest.pageItemCount(main, 0) == 2 && MainScreenJobsTest.pageItemCount(main, 1) == 3, 20000));

        View tab = MainScreenJobsTest.fragment(main, R.id.frCampaignsAndNotifications).getView();
        ViewPager pager = tab.findViewById(R.id.viewPager);
        RoundedTabLayout tabs = tab.findViewById(R.id.tabLayout);
        // The split opens on the campaigns page.
        assertEquals(0, pager.getCurrentItem());
        // Tabs are found by their shown text; findText gives null when none matches, and the click
        // then throws.
        TextView notificationsTab = findText(tabs, main.getString(R.string.campaign_and_notifications_fragment_notifications_tab));
        notificationsTab.performClick();
        Host.run(500);
        assertEquals(1, pager.getCurrentItem());
        // The tab bar's selected index follows the click along with the pager.
        assertEquals(1, tabs.getSelectedIndex());
        RecyclerView notifications = MainScreenJobsTest.pageRecycler(main, 1);
        assertTrue(Host.runUntil(() -> notifications.getChildCount() == 3, 10000));
        assertEquals("Welcome to the dental devices app.", ((TextView) notifications.getChildAt(0).findViewById(R.id.tvNotification)).getText().toString());

        findText(tabs, main.getString(R.string.campaign_and_notifications_fragment_campaigns_tab)).performClick();
        Host.run(500);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView campaigns = MainScreenJobsTest.pageRecycler(main, 0);
        assertEquals("Spring campaign", ((TextView) campaigns.getChildAt(0).findViewById(R.id.tvCampaign)).getText().toString());
        assertEquals("Handpiece bundle", ((TextView) campaigns.getChildAt(1).findViewById(R.id.tvCampaign)).getText().toString());

        // New tabs on the laid-out bar get an indicator of one tab's width too.
        tabs.setItems(new String[]{"One", "Two"});
        Host.run(300);
        assertEquals(tabs.getWidth() / 2, tabs.getChildAt(0).getWidth());

        // Back on categories from the notifications tab.
        main.findViewById(R.id.flCategory).performClick();
        Host.run(500);
        assertIndicator(main, R.id.vCategory);
        assertTrue(MainScreenJobsTest.shown(main, R.id.frCategory));
        assertFalse(MainScreenJobsTest.shown(main, R.id.frCampaignsAndNotifications));
    }

    @Test
    public void campaignWithoutPhoneHasNoCallButton() {
        MainActivity main = signInToMain();
        main.findViewById(R.id.flNotification).performClick();
        // The page's list may not exist right after the click, so the null check comes before the
        // child count.
        assertTrue(Host.runUntil(() -> MainScreenJobsTest.pageRecycler(main, 0) != null
                && MainScreenJobsTest.pageRecycler(main, 0).getChildCount() == 2, 20000));
        // The second campaign has no phone number, so its detail screen must hide the call button
        // entirely.
        MainScreenJobsTest.pageRecycler(main, 0).getChildAt(1).findViewById(R.id.cvCampaignRoot).performClick();
        CampaignDetailActivity detail = Host.runUntil(CampaignDetailActivity.class, 10000);
        assertEquals("Handpiece bundle", ((TextView) detail.findViewById(R.id.tvCampaignName)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.fabCall).getVisibility());
    }

    @Test
    public void networkImageShowsItsOwnDefaultImageOrHidesWithoutOne() {
        NetworkImageView configured = new NetworkImageView(app, null);
        configured.setDefaultImageResource(R.drawable.img_login_activity_bg);
        // An empty url falls back to the configured default image; the check goes by the resource
        // id the drawable was made from.
        configured.setImageUrl("");
        ImageView configuredImage = (ImageView) configured.getChildAt(0);
        assertEquals(R.drawable.img_login_activity_bg, shadowOf(configuredImage.getDrawable()).getCreatedFromResId());

        NetworkImageView withoutDefault = new NetworkImageView(app, null);
        // With no default resource and a null url, the inner image is GONE, not left empty.
        withoutDefault.setDefaultImageResource(0);
        withoutDefault.setImageUrl(null);
        assertEquals(View.GONE, withoutDefault.getChildAt(0).getVisibility());
    }

    @Test
    public void cropResultGoesOnlyToThePickerThatCroppedAndAMissingImageGivesNoPath() throws Exception {
        BaseManagerActivity screen = (BaseManagerActivity) Host.launch(app);
        List<String> croppingPicks = new ArrayList<>();
        List<String> otherPicks = new ArrayList<>();
        // Two pickers share one screen but only the first is shown, so a result must reach only
        // the picker that asked for it.
        ImagePickerManager cropping = new ImagePickerManager(screen);
        cropping.setCallback(croppingPicks::add);
        new ImagePickerManager(screen).setCallback(otherPicks::add);
        File picked = new File(app.getCacheDir(), "picked.png");
        // A real 40 by 30 PNG, so the crop result points at a file that can be decoded and
        // resized.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // With true, the pick result leads to a crop request, as the next intents show; each
        // result is delivered to the intent the screen asked with.
        cropping.show(true);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Exactly one path, to a non-empty file, reaches the cropping picker; the other picker's
        // list stays empty.
        assertEquals(1, croppingPicks.size());
        assertTrue(new File(croppingPicks.get(0)).length() > 0);
        assertTrue(otherPicks.isEmpty());

        // A path to a file that does not exist gives null instead of a path.
        assertNull(ImageUtil.resizeImageAndGetPath(new File(app.getCacheDir(), "missing.png").getPath(), 1080, 1080));
    }

    static void assertMargins(View cell, int leftDp, int topDp, int rightDp, int bottomDp) {
        // dp values become pixels with the display density and Math.round, as the layout does; at
        // density 2, 16 dp is 32 px.
        float density = cell.getResources().getDisplayMetrics().density;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cell.getLayoutParams();
        assertEquals("left", Math.round(leftDp * density), params.leftMargin);
        assertEquals("top", Math.round(topDp * density), params.topMargin);
        assertEquals("right", Math.round(rightDp * density), params.rightMargin);
        assertEquals("bottom", Math.round(bottomDp * density), params.bottomMargin);
    }

    private static void assertIndicator(MainActivity main, int visibleId) {
        // Exactly one of the three tab indicators is VISIBLE; the other two must be GONE, and
        // INVISIBLE fails.
        for (int id : new int[]{R.id.vMap, R.id.vCategory, R.id.vNotification}) {
            assertEquals(id == visibleId ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
    }

    private static TextView findText(View root, String text) {
        // Searches depth first, checking a view before its children, and returns the first match;
        // only the exact full text matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MainActivity signInToMain() {
        signIn("approved@example.com", "Secret123");
        MainActivity main = Host.runUntil(MainActivity.class, 20000);
        // Lets the main screen finish its first loads, so the tests start from a settled screen.
        Host.run(1000);
        return main;
    }
}
