/*
 * Shows one campaign notification: its title, description and picture, plus a call button when it
 * has a phone number. start() packs the Notification into an extra, and assignObjects() reads it
 * back. prepareUI() fills the views from it and sets the call button's visibility. The back button
 * finishes the screen, and the call button opens the call dialog with the notification's phone.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.controller.dialog.CallDialog;
import com.weldarel.dsasta.model.entity.Notification;
import com.weldarel.dsasta.view.widget.NetworkImageView;

public class CampaignDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.tvCampaignName)
    TextView tvCampaignName;
    @BindView(R.id.ivMachine)
    NetworkImageView ivMachine;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.fabCall)
    FloatingActionButton fabCall;
    private Notification notification;

    public static void start(Activity activity, Notification notification) {
        Intent intent = new Intent(activity, CampaignDetailActivity.class);
        // This key must match the one read in assignObjects(). The Notification travels as a
        // Serializable extra.
        intent.putExtra("extra.notification", notification);
        activity.startActivity(intent);
    }

    @Override
    public void assignObjects() {
        // The cast matches the type put in by start(). A different type under this key would throw
        // ClassCastException.
        notification = (Notification) getIntent().getSerializableExtra("extra.notification");
    }

    @Override
    public void setListeners() {
        ibBack.setOnClickListener(this);
        fabCall.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        tvCampaignName.setText(notification.getTitle());
        tvDescription.setText(notification.getDescription());
        ivMachine.setImageUrl(notification.getPicture());
        // The phone check runs during setup, so the button is already hidden before the user can
        // tap it.
        updateCallButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_campaign_detail;
    }

    @Override
    public void onClick(View v) {
        if (v == ibBack) {
            finish();
        } else if (v == fabCall) {
            // This is only reachable while updateCallButton has left the button visible, so the
            // campaign has a phone number to call.
            CallDialog.showCallDialog(activity, notification.getPhone());
        }
    }

    private void updateCallButton() {
        // TextUtils.isEmpty counts both null and "" as no phone. In that case GONE hides the
        // button and frees its layout space.
        if (!TextUtils.isEmpty(notification.getPhone())) {
            fabCall.setVisibility(View.VISIBLE);
        } else {
            fabCall.setVisibility(View.GONE);
        }
    }
}
