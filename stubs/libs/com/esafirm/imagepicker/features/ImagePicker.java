// Stand-in for the esafirm image picker (com.github.esafirm.android-image-picker), not served by any registry here:
// start() asks the system for an image (ACTION_GET_CONTENT); getImages() reads the answer back, copying a
// content URI into the app's cache so the caller gets a file path. Toolbar titles, theme, folder mode, return
// mode and camera directory belong to the library's own screen and have no effect here.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private final Activity activity;
    private boolean single;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker toolbarFolderTitle(String folderTitle) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String imageTitle) {
        return this;
    }

    public ImagePicker single() {
        single = true;
        return this;
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker theme(int theme) {
        return this;
    }

    public ImagePicker imageDirectory(String imageDirectory) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked images of a result intent, in order; empty when there are none or they can't be read.
     */
    public static List<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        List<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toFilePath(uri);
            if (path != null) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    private static String toFilePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = currentApplication();
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(context.getCacheDir(), "image_picker");
        File file = new File(dir, "picked_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        try {
            dir.mkdirs();
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * getImages has no context of its own; the running application is asked for.
     */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
