/*
 * Lists the devices of one category in a two-column grid and opens a device's detail screen when a
 * cell is tapped. start() is called from a fragment and passes the Category as an extra.
 * assignObjects() reads it and builds the grid adapter over an empty devices list. Once the layout
 * is ready, a GetDeviceRequest for the category id is sent. A successful GET_DEVICE reply with at
 * least one device replaces the list contents and refreshes the grid. The back button finishes the
 * screen, and the logo returns to the main screen in a new task.
 */
package com.weldarel.dsasta.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.model.entity.Category;
import com.weldarel.dsasta.model.entity.Device;
import com.weldarel.dsasta.model.request.GetDeviceRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetDeviceResponse;
import com.weldarel.dsasta.view.adapter.DeviceGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class DevicesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ibLogo)
    ImageButton ibLogo;
    private DeviceGridAdapter deviceAdapter;
    private List<Device> devices;
    private Category category;

    public static void start(BaseFragment fragment, Category category) {
        // The fragment's context both builds the intent and starts the activity.
        Context context = fragment.getContext();
        Intent intent = new Intent(context, DevicesActivity.class);
        intent.putExtra("extra.category", category);
        context.startActivity(intent);
    }

    @Override
    public void assignObjects() {
        devices = new ArrayList<>();
        category = (Category) getIntent().getSerializableExtra("extra.category");
        // deviceCallback is a field initialised when the instance is created, so it already exists
        // when it is passed here. The adapter keeps this same devices list.
        deviceAdapter = new DeviceGridAdapter(context, devices, deviceCallback);
    }

    @Override
    public void setListeners() {
        // View onClick
        ibBack.setOnClickListener(this);
        ibLogo.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        // The 2 is the span count, so devices fill rows of two cells. For example, 5 devices take
        // three rows, and the last row has one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(deviceAdapter);
        tvTitle.setText(category.getName());
    }

    @Override
    public void onLayoutReady() {
        requestDevices();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices;
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        if (method == ApiMethod.GET_DEVICE && success) {
            GetDeviceResponse devicesResponse = (GetDeviceResponse) response;
            // A null or empty list leaves the current grid unchanged instead of clearing it.
            if (devicesResponse.getDevices() != null && !devicesResponse.getDevices().isEmpty()) {
                // The list is cleared and refilled in place, because the adapter holds a reference
                // to this same list.
                devices.clear();
                devices.addAll(devicesResponse.getDevices());
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ibBack) {
            finish();
        } else if (v == ibLogo) {
            MainActivity.startWithNewTask(activity);
        }
    }

    private void requestDevices() {
        GetDeviceRequest request = new GetDeviceRequest();
        // The request asks only for the devices of the category received in the extra.
        request.setCategoryId(category.getId());
        sendRequest(request);
    }

    private DeviceGridAdapter.Callback deviceCallback = new DeviceGridAdapter.Callback() {
        @Override
        public void onDeviceClick(Device device) {
            // The tapped device is passed on as the extra for the detail screen, and this activity
            // is the starting context.
            DeviceDetailActivity.start(activity, device);
        }
    };
}
