/*
 * Lets the user pick one image with the ImagePicker library, optionally crops it to a square with
 * the cropper, and resizes it through ImageUtil to at most imageMaxPixelSize on each side. The
 * resulting path goes to the Callback. show stores whether to crop and launches the picker under
 * this instance's request code. onActivityResult then starts the crop or resizes at once. The
 * crop's result returns under the cropper's fixed request code and is accepted only while the
 * cropping flag is set.
 */
package com.weldarel.dsasta.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.utility.ImageUtil;
import com.weldarel.dsasta.view.widget.Tost;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.List;

public class ImagePickerManager extends BaseManager {

    /**
     * Field initializers run after BaseManager's constructor, so each instance allocates its own
     * code once.
     */
    public final int REQUEST_CODE_PICK_IMAGE = allocateRequestCode();

    private Callback callback;

    private boolean cropEnabled;

    /**
     * True while a crop started by this instance is open. The crop result comes back under the
     * cropper's one request code, so only this instance takes it.
     */
    private boolean cropping;

    /**
     * The default limit is 1080 pixels for both width and height.
     */
    private int imageMaxPixelSize = 1080;

    public ImagePickerManager(BaseManagerActivity callerActivity) {
        super(callerActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent result) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {

            // Cancelling, missing data and an empty selection all return quietly, without calling
            // the callback.
            if(responseCode != Activity.RESULT_OK) {
                return;
            }

            if(result == null) {
                return;
            }

            List<Image> images = ImagePicker.getImages(result);
            if(images.isEmpty()) {
                return;
            }

            // The picker runs in single mode, so only the first image is used.
            Image image = images.get(0);
            String imagePath = image.getPath();

            if(cropEnabled) {
                File imageFile = new File(imagePath);
                Uri imageUri = Uri.fromFile(imageFile);

                // Set before the crop starts, so the later result is recognised as this
                // instance's.
                cropping = true;
                // The crop is locked to a 1:1 aspect ratio and launched from the activity, so its
                // result arrives through onActivityResult.
                CropImage.activity(imageUri)
                        .setAspectRatio(1, 1)
                        .start(activity);
            } else {
                // With the default 1080, both width and height are limited to 1080 pixels.
                imagePath = ImageUtil.resizeImageAndGetPath(imagePath, imageMaxPixelSize, imageMaxPixelSize);

                if (callback != null) {
                    callback.onImagePick(imagePath);
                }
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && cropping) {
            // Cleared before the result code is checked, so a cancelled or failed crop also
            // releases the flag.
            cropping = false;

            CropImage.ActivityResult cropResult = CropImage.getActivityResult(result);
            // A cancelled crop matches neither branch and does nothing.
            if (responseCode == Activity.RESULT_OK) {
                Uri resultUri = cropResult.getUri();
                String imagePath = resultUri.getPath();
                imagePath = ImageUtil.resizeImageAndGetPath(imagePath, imageMaxPixelSize, imageMaxPixelSize);

                if (callback != null) {
                    callback.onImagePick(imagePath);
                }
            } else if (responseCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Tost.error(activity, R.string.image_picker_manager_crop_image_activity_not_found_error);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setImageMaxPixelSize(int imageMaxPixelSize) {
        this.imageMaxPixelSize = imageMaxPixelSize;
    }

    /**
     * cropEnabled is read when the picker result arrives, so a later call to show before that
     * changes how it is handled.
     */
    public void show(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        startPicker();
    }

    private void startPicker() {
        String folderTitle = activity.getString(R.string.image_picker_manager_folder_title);
        String imageTitle = activity.getString(R.string.image_picker_manager_image_title);
        String imageDirectoryName = activity.getString(R.string.app_name);

        ImagePicker imagePicker = ImagePicker.create(activity);
        imagePicker.toolbarFolderTitle(folderTitle);
        imagePicker.toolbarImageTitle(imageTitle);
        imagePicker.single();
        imagePicker.returnMode(ReturnMode.ALL);
        imagePicker.folderMode(true);
        imagePicker.theme(R.style.ImagePickerTheme);
        imagePicker.imageDirectory(imageDirectoryName);
        // The result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        imagePicker.start(REQUEST_CODE_PICK_IMAGE);
    }

    public interface Callback {

        void onImagePick(String imagePath);
    }
}
