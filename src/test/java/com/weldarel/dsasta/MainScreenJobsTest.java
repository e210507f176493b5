/*
 * Signs in, waits for MainActivity and then checks, through the fragment manager and the server
 * log, what each tab shows and what was loaded. Tabs are told apart by their fragment container
 * ids and by shown, which looks at visibility and alpha. List contents are read from adapters, not
 * from child views, except where pictures are checked. The static helpers are package-visible and
 * work on any FragmentActivity.
 */
package com.weldarel.dsasta;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.weldarel.dsasta.controller.activity.CampaignDetailActivity;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.model.request.GetNotificationRequest;
import com.weldarel.dsasta.view.widget.NetworkImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs from the launcher intent: tabs, push token and loads, the approval dialog,
 * the categories tab and the notifications tab.
 */
public class MainScreenJobsTest extends AppTestBase {

    @Test
    public void mainScreenShowsTabsRegistersPushTokenAndLoadsCategoriesDentistsNotifications() {
        MainActivity main = signInToMain("approved@example.com");

        // The device's push token must end up stored for the signed-in user on the server, which
        // shows the main screen sent it.
        assertTrue(Host.runUntil(() -> FirebaseInstanceId.getInstance().getToken().equals(server.deviceTokenOf("approved@example.com")), 20000));
        // Four items in the category fragment's adapter means the category load has finished.
        assertTrue(Host.runUntil(() -> itemCount(main, R.id.frCategory) == 4, 20000));
        assertTrue(server.logLines().stream().anyMatch(l -> l.contains("/dentist/get") && l.contains("success=true")));
        assertTrue(server.logLines().stream().anyMatch(l -> l.contains("/notification/getAll") && l.contains("success=true")));
        // At start only the category tab is shown, and an approved user gets no blocking dialog.
        assertTrue(shown(main, R.id.frCategory));
        assertFalse(shown(main, R.id.frCampaignsAndNotifications));
        assertFalse(shown(main, R.id.frMap));
        assertNotShowing(ShadowDialog.getLatestDialog());

        // Each tab button shows its own fragment and hides the one before, and the map tab also
        // shows the place search.
        main.findViewById(R.id.flNotification).performClick();
        Host.run(500);
        assertTrue(shown(main, R.id.frCampaignsAndNotifications));
        assertFalse(shown(main, R.id.frCategory));

        main.findViewById(R.id.flMap).performClick();
        Host.run(500);
        assertTrue(shown(main, R.id.frMap));
        assertTrue(shown(main, R.id.frSearchPlace));
        assertFalse(shown(main, R.id.frCampaignsAndNotifications));

        main.findViewById(R.id.flCategory).performClick();
        Host.run(500);
        assertTrue(shown(main, R.id.frCategory));
        assertFalse(shown(main, R.id.frMap));
    }

    @Test
    public void unapprovedUserIsBlockedUntilApprovedThenResumeClosesTheDialogWithSuccessToast() {
        MainActivity main = signInToMain("pending@example.com");
        Dialog blocking = ShadowDialog.getLatestDialog();
        assertNotNull(blocking);
        assertTrue(blocking.isShowing());
        assertEquals(main.getString(R.string.main_activity_user_is_not_approved_dialog_alert_message),
                ((TextView) blocking.findViewById(android.R.id.message)).getText().toString());

        // Still unapproved: coming back leaves it open.
        Host.leaveAndReturn();
        Host.run(1500);
        assertTrue(blocking.isShowing());

        // Approval on the server alone changes nothing on screen until the activity resumes and
        // asks again.
        assertTrue(server.approve("pending@example.com"));
        Host.leaveAndReturn();
        // The dialog closes only after the request made on resume returns, so it is polled.
        assertTrue(Host.runUntil(() -> !blocking.isShowing(), 20000));
        assertEquals(main.getString(R.string.main_activity_user_is_approved_message), ShadowToast.getTextOfLatestToast());
        assertTrue(App.getInstance().getCurrentUser().isApproved());
    }

    @Test
    public void categoriesShowImagesAndCallAndLogoButtonsHandOver() {
        MainActivity main = signInToMain("approved@example.com");
        assertTrue(Host.runUntil(() -> itemCount(main, R.id.frCategory) == 4, 20000));
        RecyclerView grid = recycler(main, R.id.frCategory);
        // Children 0 and 1 are the first laid-out rows, and both must hold a downloaded picture
        // rather than a default image.
        assertTrue(Host.runUntil(() -> imageLoaded(grid.getChildAt(0), R.id.ivCategory)
                && imageLoaded(grid.getChildAt(1), R.id.ivCategory), 20000));
        assertEquals("Treatment units", ((TextView) grid.getChildAt(0).findViewById(R.id.tvCategory)).getText().toString());

        View category = fragment(main, R.id.frCategory).getView();
        Intent call = callAfterConfirming(category.findViewById(R.id.ibCall));
        assertEquals(main.getString(R.string.company_phone_number), call.getData().getSchemeSpecificPart());

        // The logo starts an implicit VIEW intent for the website, read straight from the queue
        // without a run in between.
        category.findViewById(R.id.ibLogo).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.company.example", web.getData().toString());
    }

    @Test
    public void notificationsTabSplitsTheResponseAndCampaignOpensItsDetailWithCallButton() {
        MainActivity main = signInToMain("approved@example.com");
        main.findViewById(R.id.flNotification).performClick();
        Host.run(500);
        // Campaigns and notifications come in one response and are split by page: two campaigns on
        // page 0 and three notifications on page 1.
        assertTrue(Host.runUntil(() -> pageItemCount(main, 0) == 2 && pageItemCount(main, 1) == 3, 20000));

        // A second response replaces the lists rather than adding to them.
        int sent = server.logLines().size();
        // sent holds the log size from before, so the wait below only counts log lines from this
        // request.
        main.sendRequest(new GetNotificationRequest());
        assertTrue(Host.runUntil(() -> server.logLines().subList(sent, server.logLines().size()).stream().anyMatch(l -> l.contains("/notification/getAll")), 20000));
        // Extra time lets the second response reach the adapters before the counts are compared.
        Host.run(500);
        assertEquals(2, pageItemCount(main, 0));
        assertEquals(3, pageItemCount(main, 1));

        RecyclerView campaigns = pageRecycler(main, 0);
        campaigns.getChildAt(0).findViewById(R.id.cvCampaignRoot).performClick();
        // Tapping a campaign card starts CampaignDetailActivity, which settle creates from the
        // queued intent.
        CampaignDetailActivity detail = Host.runUntil(CampaignDetailActivity.class, 10000);
        assertEquals("Spring campaign", ((TextView) detail.findViewById(R.id.tvCampaignName)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvDescription)).getText().toString().startsWith("10% off"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fabCall).getVisibility());
        assertTrue(Host.runUntil(() -> imageLoaded(detail.findViewById(R.id.ivMachine)), 20000));

        // The call button calls the campaign's number.
        assertEquals("+902125550199", callAfterConfirming(detail.findViewById(R.id.fabCall)).getData().getSchemeSpecificPart());
    }

    // --- helpers ---

    /** With CALL_PHONE granted, taps the button and confirms the call dialog; returns the call that starts. */
    private Intent callAfterConfirming(View button) {
        // Granting first means no runtime permission request comes between the tap and the confirm
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        button.performClick();
        Host.run(300);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.call_dialog_message), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taken right after idling, because a Host.run here would let settle take the intent off
        // the queue first.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        return call;
    }

    private MainActivity signInToMain(String email) {
        signIn(email, "Secret123");
        MainActivity main = Host.runUntil(MainActivity.class, 20000);
        // An extra second of looper time lets the main screen's first requests go out before the
        // test looks.
        Host.run(1000);
        return main;
    }

    static Fragment fragment(FragmentActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    static boolean shown(FragmentActivity activity, int id) {
        View root = fragment(activity, id).getView();
        View background = root.findViewById(R.id.llBackground);
        View view = background != null ? background : root;
        // Uses the fragment's llBackground if it has one, else its root. Alpha above 0.5 counts as
        // shown, so a view faded to 0.3 counts as hidden.
        return view.getVisibility() == View.VISIBLE && view.getAlpha() > 0.5f;
    }

    static RecyclerView recycler(FragmentActivity activity, int id) {
        return fragment(activity, id).getView().findViewById(R.id.recyclerView);
    }

    static int itemCount(FragmentActivity activity, int id) {
        RecyclerView recycler = recycler(activity, id);
        // Returns 0 until the adapter is set, so waiting for a count of 4 also waits for the
        // adapter.
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** The recycler of the campaigns (0) or notifications (1) page. */
    static RecyclerView pageRecycler(FragmentActivity activity, int page) {
        // Searches by simple class name, first among the activity's fragments and then one level
        // down among each fragment's children. Returns null if no matching fragment has a view
        // yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            String name = fragment.getClass().getSimpleName();
            if (fragment.getView() != null && name.equals(page == 0 ? "CampaignsFragment" : "NotificationsFragment")) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
                String name = fragment.getClass().getSimpleName();
                if (fragment.getView() != null && name.equals(page == 0 ? "CampaignsFragment" : "NotificationsFragment")) {
                    return fragment.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    static int pageItemCount(FragmentActivity activity, int page) {
        RecyclerView recycler = pageRecycler(activity, page);
        // Returns -1 while the page or its adapter is missing, so it never matches an expected
        // count of 0 or more by accident.
        return recycler == null || recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    static boolean imageLoaded(View item, int id) {
        // Returns false for a missing row, as while the grid has not laid out that child yet.
        return item != null && imageLoaded(item.findViewById(id));
    }

    /** Picasso has put the downloaded picture in (not the default image of an empty URL or a failure). */
    static boolean imageLoaded(View networkImageView) {
        // The picture sits in the NetworkImageView's first child, and the drawable's class name
        // tells Picasso's loaded drawable apart from any other.
        ImageView image = (ImageView) ((ViewGroup) networkImageView).getChildAt(0);
        return networkImageView instanceof NetworkImageView && image.getDrawable() != null
                && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    static void assertNotShowing(Dialog dialog) {
        // Also passes when no dialog was ever shown.
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
