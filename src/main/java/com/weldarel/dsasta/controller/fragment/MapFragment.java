/*
 * Map screen showing dentists, driven by the map view widget. Successful dentist responses with at
 * least one entry are passed to the map. A place chosen in the search fragment arrives as an event
 * and is focused on the map, and the floating button recentres the map on the user's location. The
 * first show triggers the location permission check. show and hide animate the background and
 * enable or disable the location button, while the logo has its own show and hide.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetDentistResponse;
import com.weldarel.dsasta.view.widget.DsAstaMapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.mapView)
    DsAstaMapView mapView;
    @BindView(R.id.flBackground)
    FrameLayout flBackground;
    @BindView(R.id.fabMyLocation)
    FloatingActionButton fabMyLocation;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    /**
     * Ensures the permission check and location lookup in show run only on the first call.
     */
    private boolean firstShow = true;

    private List<Dentist> dentists;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void assignObjects() {
        dentists = new ArrayList<>();
    }

    @Override
    public void setListeners() {
        fabMyLocation.setOnClickListener(this);
    }

    @Override
    public void onEventReceive(int eventId, Object... args) {
        // The search event carries the chosen Dentist as its first argument.
        if (eventId == SearchPlaceFragment.EVENT_PLACE_CLICK) {
            Dentist dentist = (Dentist) args[0];
            mapView.onPlaceClick(dentist);
        }
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        if (method == ApiMethod.GET_DENTIST && success) {
            GetDentistResponse dentistResponse = (GetDentistResponse) response;
            // An empty or null list keeps the previous dentists. Otherwise the response's own list
            // is stored and handed to the map.
            if (dentistResponse.getDentists() != null && !dentistResponse.getDentists().isEmpty()) {
                dentists = dentistResponse.getDentists();
                mapView.setDentistList(dentists);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fabMyLocation) {
            mapView.moveToMyLocation(true);
        }
    }

    public DsAstaMapView getMapView() {
        return mapView;
    }

    public void show() {
        if (firstShow) {
            firstShow = false;
            mapView.checkPermissionAndFindMyLocation();
        }

        flBackground.setVisibility(View.VISIBLE);
        flBackground.animate().setDuration(0).scaleX(0.8f).scaleY(0.8f).alpha(0.0f).start();
        flBackground.animate().setDuration(250).scaleX(1f).scaleY(1f).alpha(1.0f).start();
        // Also restores the logo to full size and opacity, in case hideLogo shrank it.
        ivLogo.animate().setDuration(250).scaleX(1f).scaleY(1f).alpha(1.0f).start();
        fabMyLocation.setEnabled(true);
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animated) {
        int animationDuration = animated ? 250 : 0;
        // Disabled at once, before the fade starts, so the button ignores taps while the map is
        // hidden.
        fabMyLocation.setEnabled(false);

        flBackground.animate().setDuration(animationDuration).scaleX(1.2f).scaleY(1.2f).alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the container's place in the layout, unlike the
                // hide method of the other screens.
                flBackground.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    public void showLogo() {
        ivLogo.animate().setDuration(250).scaleX(1f).scaleY(1f).alpha(1.0f).start();
    }

    public void hideLogo() {
        // Shrinks the logo to zero size and full transparency over 250 ms. showLogo or show
        // reverse it.
        ivLogo.animate().setDuration(250).scaleX(0f).scaleY(0f).alpha(0.0f).start();
    }

    public LatLng getCameraPosition() {
        return mapView.getCameraPosition();
    }
}
