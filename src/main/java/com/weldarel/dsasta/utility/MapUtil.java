/*
 * Turns a drawable resource into a Google Maps BitmapDescriptor scaled to a requested width while
 * keeping the image's proportions.
 */
package com.weldarel.dsasta.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public abstract class MapUtil
{
    public static BitmapDescriptor getBitmapDescriptorFromResource(Context context, int resource, int targetWidth)
    {
        /* Read overlay image */
        Bitmap destBitmap = BitmapFactory.decodeResource(context.getResources(), resource);

        /* Scale an image by width and aspect ratio */
        float aspectRatio = (float)destBitmap.getWidth() / (float)destBitmap.getHeight();
        // Height is width divided by aspect ratio, truncated; a 200x100 image at width 50 has
        // ratio 2.0 and becomes 50x25.
        int targetHeight = (int)((float)targetWidth / aspectRatio);
        // The false filter flag turns off bilinear filtering during scaling.
        destBitmap = Bitmap.createScaledBitmap(destBitmap, targetWidth, targetHeight, false);

        return BitmapDescriptorFactory.fromBitmap(destBitmap);
    }
}
