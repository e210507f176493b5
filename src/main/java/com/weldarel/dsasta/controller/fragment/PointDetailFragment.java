/*
 * Shows a bottom panel with the name and address of one dentist and offers call, directions and
 * close actions for it. onEventReceive fills the panel when a map marker or a search result is
 * chosen and keeps that Dentist in selectedDentist. The call and directions buttons then read that
 * field, so they depend on such an event having arrived first. The call button goes through
 * PermissionManager, whose granted callback places the call. show and hide slide flRoot between
 * translation 0 and hiddenOffset and keep the active flag in step, and closing also sends
 * EVENT_HIDE_POINT_DETAIL before the panel slides away.
 */
package com.weldarel.dsasta.controller.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.manager.PermissionManager;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.utility.IntentUtil;
import com.weldarel.dsasta.utility.UiUtil;

public class PointDetailFragment extends BaseFragment
        implements View.OnClickListener
{

    // ====================================================================================================================================================================
    // ScreenEventDefinition
    // ====================================================================================================================================================================

    public static int EVENT_HIDE_POINT_DETAIL    = getNewEventId();


    // ====================================================================================================================================================================
    // ConnectedComponents
    // ====================================================================================================================================================================

    @BindView(R.id.flRoot)                      FrameLayout flRoot;
    @BindView(R.id.tvName)                      TextView tvName;
    @BindView(R.id.tvAddress)                   TextView tvAddress;
    @BindView(R.id.ibClose)                     ImageButton ibClose;
    @BindView(R.id.ibCall)                      ImageButton ibCall;
    @BindView(R.id.ibDirection)                 ImageButton ibDirection;

    // ====================================================================================================================================================================
    // PrivateProperties
    // ====================================================================================================================================================================

    private PermissionManager permissionManager;
    /**
     * Runs its granted branch only after PermissionManager reports CALL_PHONE as granted; a
     * dismissed request places no call and changes nothing on screen.
     */
    private PermissionManager.Callback permissionCallback = new PermissionManager.Callback() {

        @Override
        public void onPermissionsGranted()
        {
            // Reads selectedDentist when permission is granted, not when the button was tapped, so
            // if another marker is chosen while the permission prompt is open, the newer dentist
            // is the one called.
            String phone = selectedDentist.getPhone();
            IntentUtil.call(context, phone);
        }

        @Override
        public void onPermissionsDismiss()
        {
            // nothing
        }

    };

    // ====================================================================================================================================================================
    // ModelProperties
    // ====================================================================================================================================================================

    private Dentist selectedDentist;

    // ====================================================================================================================================================================
    // ScreenPropertyDefinition
    // ====================================================================================================================================================================

    private boolean active;
    /**
     * Distance in pixels that hide() moves flRoot down; active, above, is true from show() until
     * the next hide().
     */
    private int hiddenOffset;

    // ====================================================================================================================================================================
    // Methods From BaseFragment
    // ====================================================================================================================================================================

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_point_detail;
    }

    @Override
    public void assignObjects()
    {
        // The context is cast to BaseManagerActivity here, so a host activity of any other type
        // fails with ClassCastException; the alert message resource is handed to the manager
        // together with the CALL_PHONE permission.
        permissionManager = new PermissionManager((BaseManagerActivity) context, permissionCallback,
                R.string.call_phone_permission_alert_message, Manifest.permission.CALL_PHONE);
        // The screen height value is run through dpToPx, and hide() translates flRoot down by
        // exactly this many pixels.
        hiddenOffset = UiUtil.dpToPx(context, UiUtil.getScreenHeight(context));
    }

    @Override
    public void setListeners()
    {
        ibCall.setOnClickListener(this);
        ibDirection.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        // flRoot matches no branch in onClick, but giving it a listener makes it clickable, so
        // taps on the panel's empty area are consumed there instead of reaching views beneath it.
        flRoot.setOnClickListener(this);
    }

    @Override
    public void onEventReceive(int eventId, Object... params)
    {
        // Both the marker event and the search result event carry the chosen Dentist as their
        // first parameter; every other event is ignored here.
        if (eventId == MainActivity.EVENT_MARKER_CLICKED || eventId == SearchPlaceFragment.EVENT_PLACE_CLICK)
        {
            // params must hold at least one element, and the cast throws if that element is not a
            // Dentist.
            selectedDentist = (Dentist) params[0];

            tvName.setText(selectedDentist.getName());
            tvAddress.setText(selectedDentist.getAddress());
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == ibCall)
        {
            // Does not dial here: PermissionManager checks or requests CALL_PHONE, and dialing
            // happens in permissionCallback once it is granted.
            permissionManager.checkPermissions();
        }
        else if (v == ibDirection)
        {
            // Hands the selected dentist's latitude and longitude to IntentUtil.map together with
            // the app name string.
            IntentUtil.map(context, selectedDentist.getLatitude(), selectedDentist.getLongitude(), getString(R.string.app_name));
        }
        else if (v == ibClose)
        {
            // The event goes out before the slide starts, so listeners hear of the close while the
            // panel is still animating out.
            sendEvent(EVENT_HIDE_POINT_DETAIL);
            hide();
        }
    }

    // ====================================================================================================================================================================
    // Methods From PublicInterfaces
    // ====================================================================================================================================================================

    public boolean isActive()
    {
        return active;
    }

    public void show()
    {
        active = true;

        // Returns translation to 0 over 250 ms, bringing the panel back up from hiddenOffset.
        flRoot.animate()
                .setDuration(250)
                .translationY(0)
                .start();
    }

    public void hide()
    {
        hide(true);
    }

    public void hide(final boolean animated)
    {
        active = false;

        // With animated false the duration is 0, so the panel jumps straight to hiddenOffset.
        int duration = animated ? 250 : 0;

        flRoot.animate()
                .setDuration(duration)
                .translationY(hiddenOffset)
                .start();
    }

}
