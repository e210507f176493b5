// Stand-in for the Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), not served by any registry here:
// start() asks the system's crop activity (implicit com.android.camera.action.CROP) to write a square crop to a
// file in the app's cache; getActivityResult() reads that file's URI back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String ACTION_CROP = "com.android.camera.action.CROP";

    /** Where the last started crop writes; kept to read the result back. */
    private static Uri pendingOutputUri;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /**
     * The crop written to the file given to the crop activity, else the URI the crop activity
     * answered with; null without a result intent.
     */
    public static ActivityResult getActivityResult(Intent data) {
        // The library reads its result from the extras of the data intent; this stub first checks
        // the file written for the last start, so it finds a crop even when data is null.
        Uri output = pendingOutputUri;
        if (output != null && new File(output.getPath()).length() > 0) {
            return new ActivityResult(output);
        }
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData() != null ? data.getData() : output);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX;
        private int aspectY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public void start(Activity activity) {
            File dir = new File(activity.getCacheDir(), "cropped");
            dir.mkdirs();
            Uri output = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
            pendingOutputUri = output;

            // The library opens its own bundled crop activity; here any app that handles the
            // implicit CROP action does the crop, and startActivityForResult throws
            // ActivityNotFoundException if no app does.
            Intent intent = new Intent(ACTION_CROP);
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            if (aspectX > 0 && aspectY > 0) {
                intent.putExtra("aspectX", aspectX);
                intent.putExtra("aspectY", aspectY);
            }
            intent.putExtra("return-data", false);
            intent.putExtra("output", output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
