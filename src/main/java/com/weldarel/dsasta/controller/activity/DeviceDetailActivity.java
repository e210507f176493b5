/*
 * Shows one device's name and description, its photos in a swipeable pager, and buttons that open
 * its video and PDF manuals. start() passes the Device as an extra. assignObjects() reads it and
 * creates empty media lists, plus a pager adapter bound to the photos list. Once the layout is
 * ready, a GetDeviceMediaRequest for the device id is sent. A successful GET_DEVICE_MEDIA reply
 * refills the photos, replaces the video and PDF lists, and refreshes the pager and its indicator.
 * Until that reply arrives, the video and document buttons pass empty lists.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.entity.Device;
import com.weldarel.dsasta.model.entity.DeviceMedia;
import com.weldarel.dsasta.model.request.GetDeviceMediaRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetDeviceMediaResponse;
import com.weldarel.dsasta.view.adapter.DeviceDetailPhotoPagerAdapter;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.ibVideo)
    ImageButton ibVideo;
    @BindView(R.id.ibDocument)
    ImageButton ibDocument;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    @BindView(R.id.ibLogo)
    ImageButton ibLogo;
    private Device device;
    private List<DeviceMedia> photos;
    private List<DeviceMedia> videos;
    private List<DeviceMedia> pdfs;
    private DeviceDetailPhotoPagerAdapter photoAdapter;

    public static void start(Activity activity, Device device) {
        Intent intent = new Intent(activity, DeviceDetailActivity.class);
        intent.putExtra("extra.device", device);
        activity.startActivity(intent);
    }

    @Override
    public void assignObjects() {
        device = (Device) getIntent().getSerializableExtra("extra.device");
        photos = new ArrayList<>();
        videos = new ArrayList<>();
        pdfs = new ArrayList<>();
        // The adapter holds this same photos list object. Later updates must change it in place
        // rather than assign a new list to the field.
        photoAdapter = new DeviceDetailPhotoPagerAdapter(context, photos);
    }

    @Override
    public void setListeners() {
        // View onClick
        ibBack.setOnClickListener(this);
        ibVideo.setOnClickListener(this);
        ibDocument.setOnClickListener(this);
        ibLogo.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        tvDevice.setText(device.getName());
        tvDescription.setText(device.getDescription());
        viewPager.setAdapter(photoAdapter);
    }

    @Override
    public void onLayoutReady() {
        // The media request is sent at this point. The device it reads was already set in
        // assignObjects().
        requestDeviceMedia();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        if (method == ApiMethod.GET_DEVICE_MEDIA && success) {
            GetDeviceMediaResponse mediaResponse = (GetDeviceMediaResponse) response;
            // Photos are cleared and refilled in place because the adapter keeps a reference to
            // this list. Videos and pdfs are simply replaced, since only onClick reads those
            // fields.
            photos.clear();
            photos.addAll(mediaResponse.getImages());
            videos = mediaResponse.getVideos();
            pdfs = mediaResponse.getPdfs();
            photoAdapter.notifyDataSetChanged();
            // The indicator is attached only after the adapter has been told about the new photos,
            // so it sees the new page count.
            indicator.setViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View v) {
        if (ibBack == v) {
            finish();
        } else if (ibVideo == v) {
            // Passes the list that is current at click time. Before the reply, that is the empty
            // list from assignObjects(); after it, the list from the response.
            YoutubeManualActivity.start(activity, videos);
        } else if (ibDocument == v) {
            PdfManualActivity.start(activity, pdfs);
        } else if (ibLogo == v) {
            // The logo leaves this screen and opens the main screen in a new task.
            MainActivity.startWithNewTask(activity);
        }
    }

    private void requestDeviceMedia() {
        GetDeviceMediaRequest request = new GetDeviceMediaRequest();
        // The request is tied to the id of the device received in the extra.
        request.setDeviceId(device.getId());
        sendRequest(request);
    }
}
