/*
 * Hosts the main screen: a bottom tab bar switching between map, category and notification content
 * held by five fragments from the layout, with a search bar and a point-detail panel over the map.
 * assignObjects reads the launch extra, the current user and the fragments, which setListeners and
 * prepareUI then use. Once the layout is ready, it registers the Firebase device token and
 * requests categories, dentists and notifications. While the user is not approved, a
 * non-cancelable dialog covers the screen and each resume asks for the profile again. An approved
 * profile dismisses the dialog, and a profile reply without a user logs out.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.controller.dialog.AlertDialog;
import com.weldarel.dsasta.controller.fragment.CampaignsAndNotificationsFragment;
import com.weldarel.dsasta.controller.fragment.CategoryFragment;
import com.weldarel.dsasta.controller.fragment.MapFragment;
import com.weldarel.dsasta.controller.fragment.PointDetailFragment;
import com.weldarel.dsasta.controller.fragment.SearchPlaceFragment;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.model.entity.User;
import com.weldarel.dsasta.model.request.GetCategoryRequest;
import com.weldarel.dsasta.model.request.GetDentistRequest;
import com.weldarel.dsasta.model.request.GetNotificationRequest;
import com.weldarel.dsasta.model.request.GetProfileRequest;
import com.weldarel.dsasta.model.request.SetDeviceTokenRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetProfileResponse;
import com.weldarel.dsasta.utility.KeyboardUtil;
import com.weldarel.dsasta.view.widget.BottomTabView;
import com.weldarel.dsasta.view.widget.DsAstaMapView;
import com.weldarel.dsasta.view.widget.Tost;
import com.google.firebase.iid.FirebaseInstanceId;

public class MainActivity extends BaseActivity {
    public static final String EXTRA_IS_OPENED_BY_NOTIFICATION = getNewExtraId();
    public static final int EVENT_MARKER_CLICKED = getNewEventId();

    /**
     * Read once in assignObjects; it decides whether prepareUI opens the notifications content or
     * the category content first.
     */
    private boolean openedByNotification;

    @BindView(R.id.bottomTabView)
    BottomTabView bottomTabView;

    private MapFragment mapFragment;
    private SearchPlaceFragment searchPlaceFragment;
    private PointDetailFragment pointDetailFragment;
    private CategoryFragment categoryFragment;
    private CampaignsAndNotificationsFragment campaignsAndNotificationsFragment;

    private AlertDialog alertDialog;

    /**
     * Starts as the app's current user and is replaced by each successful profile reply. Its
     * approval flag drives both the dialog and the profile request on resume.
     */
    private User user;

    private BottomTabView.Callback bottomTabCallback = new BottomTabView.Callback() {
        @Override
        public void onMapTabSelect() {
            showMapTab();
        }

        @Override
        public void onCategoryTabSelect() {
            showCategoryTab(true);
        }

        @Override
        public void onNotificationTabSelect() {
            showNotificationsTab(true);
        }
    };

    /**
     * A marker tap puts the screen into detail mode and passes the tapped dentist along with
     * EVENT_MARKER_CLICKED through sendEvent.
     */
    private DsAstaMapView.Callback mapViewCallback = new DsAstaMapView.Callback() {
        @Override
        public void onMarkerClick(Dentist dentist) {
            searchPlaceFragment.hide(true);
            searchPlaceFragment.hideSearchList(true);
            mapFragment.hideLogo();
            pointDetailFragment.show();

            sendEvent(EVENT_MARKER_CLICKED, dentist);
        }
    };

    /**
     * The dialog's positive button finishes the activity, so an unapproved user cannot get past it
     * to the screen behind.
     */
    private AlertDialog.Callback alertDialogCallback = new AlertDialog.Callback() {
        @Override
        public void onPositiveButtonClick() {
            finish();
        }
    };

    /**
     * Clears the existing task like startWithNewTask, and also carries the flag that picks the
     * first tab.
     */
    public static void startFromSplash(Activity activity, boolean openedByNotification) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_IS_OPENED_BY_NOTIFICATION, openedByNotification);
        activity.startActivity(intent);
    }

    public static void startWithNewTask(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void assignObjects() {
        // A missing extra defaults to false, so a launch through startWithNewTask lands on the
        // category content.
        openedByNotification = getIntent().getBooleanExtra(EXTRA_IS_OPENED_BY_NOTIFICATION, false);
        alertDialog = new AlertDialog();
        user = getApp().getCurrentUser();

        // setListeners and every tab method use these fragments, so they must be assigned here
        // before any of those run.
        mapFragment = (MapFragment) findFragment(R.id.frMap);
        searchPlaceFragment = (SearchPlaceFragment) findFragment(R.id.frSearchPlace);
        pointDetailFragment = (PointDetailFragment) findFragment(R.id.frPointDetail);
        categoryFragment = (CategoryFragment) findFragment(R.id.frCategory);
        campaignsAndNotificationsFragment = (CampaignsAndNotificationsFragment) findFragment(R.id.frCampaignsAndNotifications);
    }

    @Override
    public void setListeners() {
        bottomTabView.setCallback(bottomTabCallback);
        mapFragment.getMapView().setCallback(mapViewCallback);
    }

    @Override
    public void prepareUI() {
        if (openedByNotification) {
            // The tab bar selection is set explicitly because showNotificationsTab only changes
            // fragment visibility and never touches bottomTabView.
            bottomTabView.setSelectedTabIndex(2);
            showNotificationsTab(false);
        } else {
            showCategoryTab(false);
        }

        // Runs after the first content is shown, so the dialog opens over it.
        checkUserApproval();
    }

    @Override
    public void onLayoutReady() {
        // Uses the id of the user loaded in assignObjects.
        registerDeviceToken();

        //send necessary api requests
        sendRequest(new GetCategoryRequest());
        sendRequest(new GetDentistRequest());
        sendRequest(new GetNotificationRequest());
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer per press: the search list first, then the detail panel, and only
        // then the activity.
        if (searchPlaceFragment.isActive()) {
            searchPlaceFragment.hideSearchList(true);
        } else if (pointDetailFragment.isActive()) {
            hidePointDetail();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Approval is checked again each time the screen returns to the foreground. The reply is
        // handled in onApiResponseReceive.
        if (!user.isApproved()) {
            sendRequest(new GetProfileRequest());
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        KeyboardUtil.hide(context);
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        if(method == ApiMethod.GET_PROFILE) {
            if(success) {
                GetProfileResponse profileResponse = (GetProfileResponse)response;

                // A successful reply without a user is treated as an ended session, and logout
                // opens the login screen in a cleared task.
                if(profileResponse.getUser() == null) {
                    logout();
                } else {
                    // user is replaced whether or not it is approved. Once it is, later resumes
                    // stop requesting the profile.
                    boolean currentIsApproved = profileResponse.getUser().isApproved();
                    user = profileResponse.getUser();

                    if(currentIsApproved) {
                        onUserApproved();
                    }
                }
            }
        }
    }

    @Override
    public void onEventReceive(int eventId, Object... data) {
        // A place picked from search leads to the same panel state as a marker tap. It also hides
        // the keyboard left open by the search field.
        if (eventId == SearchPlaceFragment.EVENT_PLACE_CLICK) {
            searchPlaceFragment.hide(true);
            searchPlaceFragment.hideSearchList(true);
            pointDetailFragment.show();
            mapFragment.hideLogo();
            KeyboardUtil.hide(context);
        } else if (eventId == PointDetailFragment.EVENT_HIDE_POINT_DETAIL) {
            hidePointDetail();
        } else if(eventId == CategoryFragment.EVENT_PROFILE_BUTTON_CLICK) {
            ProfileActivity.start(this, user);
        }
    }

    private void checkUserApproval() {
        if (!user.isApproved()) {
            showNotApprovedDialog();
        }
    }

    /**
     * Reverses the detail state: the search bar and logo return, and any polyline drawn on the map
     * is removed.
     */
    private void hidePointDetail() {
        searchPlaceFragment.show();
        pointDetailFragment.hide(true);
        mapFragment.showLogo();
        mapFragment.getMapView().removePolyLine();
    }

    private void onUserApproved() {
        alertDialog.dismiss();
        Tost.success(context, getString(R.string.main_activity_user_is_approved_message));
    }

    private void showNotApprovedDialog() {
        alertDialog.setMessage(getString(R.string.main_activity_user_is_not_approved_dialog_alert_message));
        alertDialog.setPositiveButtonText(getString(R.string.main_activity_user_is_not_approved_dialog_alert_positive_button));
        alertDialog.setCallback(alertDialogCallback);
        alertDialog.setCancelable(false);
        alertDialog.show(activity);
    }

    /**
     * Most fragments here are hidden with the no-argument overload; only the search list follows
     * withAnimation.
     */
    private void showNotificationsTab(boolean withAnimation) {
        mapFragment.hide();
        mapFragment.getMapView().removePolyLine();
        searchPlaceFragment.hide();
        searchPlaceFragment.hideSearchList(withAnimation);
        pointDetailFragment.hide();
        categoryFragment.hide();
        campaignsAndNotificationsFragment.show();
    }

    /**
     * Unlike the notifications switch, most hides here follow withAnimation while the search list
     * always animates. prepareUI passes false, so the first layout appears without animation.
     */
    private void showCategoryTab(boolean withAnimation) {
        mapFragment.hide(withAnimation);
        mapFragment.getMapView().removePolyLine();
        searchPlaceFragment.hide(withAnimation);
        searchPlaceFragment.hideSearchList(true);
        pointDetailFragment.hide(withAnimation);
        categoryFragment.show();
        campaignsAndNotificationsFragment.hide(withAnimation);
    }

    /**
     * The detail panel is hidden when returning to the map, so the search bar is what shows over
     * it.
     */
    private void showMapTab() {
        mapFragment.show();
        searchPlaceFragment.show();
        pointDetailFragment.hide();
        categoryFragment.hide();
        campaignsAndNotificationsFragment.hide();
    }

    private void logout() {
        // Overwrites the stored token before starting LoginActivity, whose task-clearing flags
        // also close this screen.
        getPreference().setToken("");
        LoginActivity.start(activity);
    }

    private void registerDeviceToken() {
        SetDeviceTokenRequest request = new SetDeviceTokenRequest();
        request.setToken(FirebaseInstanceId.getInstance().getToken());
        request.setUserId(user.getId());

        sendRequest(request);
    }
}
