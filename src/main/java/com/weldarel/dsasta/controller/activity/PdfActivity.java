/*
 * Shows a PDF described by a DeviceMedia passed in the intent. assignObjects reads the media
 * object, and prepareUI sets its title and starts a background download. On the UI thread, the
 * HTTP body stream goes to the PDF view, or an error toast appears if no stream came back.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.entity.DeviceMedia;
import com.weldarel.dsasta.view.widget.Tost;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Passed as a Serializable under "extra.device.media"; start and assignObjects must use the
     * same key.
     */
    private DeviceMedia deviceMedia;

    public static void start(Activity activity, DeviceMedia deviceMedia) {
        Intent intent = new Intent(activity, PdfActivity.class);
        intent.putExtra("extra.device.media", deviceMedia);

        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void setListeners() {
        ibBack.setOnClickListener(this);
    }

    @Override
    public void assignObjects() {
        deviceMedia = (DeviceMedia) getIntent().getSerializableExtra("extra.device.media");
    }

    @Override
    public void prepareUI() {
        //we need to read title and pdf link
        tvTitle.setText(deviceMedia.getTitle());

        // The download runs on an AsyncTask because Android does not allow network calls on the
        // main thread.
        new MediaDownloadTask().execute(deviceMedia.getMedia());
    }

    @Override
    public void onClick(View v) {
        if(v == ibBack) {
            finish();
        }
    }

    class MediaDownloadTask extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... params) {
            return downloadStream(params);
        }

        @Override
        protected void onPostExecute(InputStream result) {
            // onPostExecute runs on the UI thread, so pdfView can be touched here.
            displayPdf(result);
        }

        /**
         * Opens a connection to deviceMedia's media URL and wraps the body in a buffer only for
         * HTTP 200. Any other status, or an IOException such as one from a malformed URL, returns
         * null.
         */
        protected InputStream downloadStream(String... urls) {
            InputStream stream = null;

            int response = -1;
            try {
                URL url = new URL(deviceMedia.getMedia());

                HttpURLConnection connection = (HttpURLConnection)url.openConnection();

                response = connection.getResponseCode();

                if(response == HttpURLConnection.HTTP_OK) {
                    stream = new BufferedInputStream(connection.getInputStream());
                }
            } catch (IOException ex) {
                stream = null;
            }

            return stream;
        }

        /**
         * A null stream means the download did not produce a body, so an error toast is shown and
         * the view stays empty.
         */
        protected void displayPdf(InputStream stream) {
            // A failed download gives no stream, so an error is shown instead of an empty view.
            if (stream == null) {
                Tost.error(context, R.string.default_error_message);
                return;
            }
            pdfView.fromStream(stream).load();
        }
    }
}
