/*
 * Shows a vertical list of device media passed in by the caller, and opens the PDF screen for an
 * entry when it is tapped. start puts the list into the intent as a serializable extra.
 * assignObjects reads it back under the same key and builds the adapter, which prepareUI then
 * attaches to the RecyclerView, so the adapter must exist before prepareUI runs. The close button
 * finishes the activity.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.entity.DeviceMedia;
import com.weldarel.dsasta.view.adapter.PdfManualListAdapter;

import java.io.Serializable;
import java.util.List;

public class PdfManualActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibClose)
    ImageButton ibClose;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PdfManualListAdapter adapter;
    private List<DeviceMedia> mediaList;

    /**
     * The adapter calls this with the tapped entry, which is forwarded unchanged to
     * PdfActivity.start using the base class's activity reference.
     */
    private PdfManualListAdapter.Callback pdfClickCallback = new PdfManualListAdapter.Callback() {
        @Override
        public void onPdfClick(DeviceMedia pdfModel) {
            PdfActivity.start(activity, pdfModel);
        }
    };

    public static void start(Activity currentActivity, List<DeviceMedia> pdfModels) {
        Intent intent = new Intent(currentActivity, PdfManualActivity.class);
        // The cast throws ClassCastException unless the list's concrete class implements
        // Serializable. The key must match the one read back in assignObjects.
        intent.putExtra("extra.pdf.list", (Serializable) pdfModels);
        currentActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_manual;
    }

    @Override
    public void assignObjects() {
        // This is an unchecked cast of whatever was stored under the key. It is null if the
        // activity was started without the extra, and the adapter then receives null.
        mediaList = (List<DeviceMedia>) getIntent().getSerializableExtra("extra.pdf.list");
        adapter = new PdfManualListAdapter(context, pdfClickCallback, mediaList);
    }

    @Override
    public void setListeners() {
        ibClose.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == ibClose) {
            finish();
        }
    }
}
