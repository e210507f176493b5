/*
 * Loads images from file paths into Bitmaps, optionally downsampled by a power of two, and writes
 * a downsampled copy into the project's default image directory. resizeImageAndGetPath relies on
 * getResizedBitmapFromPath, which reads the file twice: first for its bounds only, then to decode
 * at the chosen sample size. IOExceptions are printed and turned into null returns instead of
 * being thrown.
 */
package com.weldarel.dsasta.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldarel.dsasta.constant.ProjectSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ImageUtil
{
    /**
     * Decodes the whole file at full size; an IOException such as a missing file is printed and
     * gives null, and data BitmapFactory cannot decode also gives null.
     */
    public static Bitmap getBitmapFromPath(String imagePath)
    {
        try
        {
            File file = new File(imagePath);
            try (FileInputStream stream = new FileInputStream(file))
            {
                return BitmapFactory.decodeStream(stream, null, null);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Never upscales: the chosen scale keeps at least one side at or above the target unless the
     * image is already smaller, in which case scale stays 1.
     */
    public static Bitmap getResizedBitmapFromPath(String imagePath, int toWidth, int toHeight)
    {
        try
        {
            Bitmap scaledBitmap;
            File file;
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Without this flag the first pass would allocate full-size pixels, which the
            // downsampling exists to avoid.
            o.inJustDecodeBounds = true;
            /* Read only the image bounds */
            try (FileInputStream stream = new FileInputStream(new File(imagePath)))
            {
                BitmapFactory.decodeStream(stream, null, o);
            }
            final int REQUIRED_WIDTH = toWidth;
            final int REQUIRED_HEIGHT = toHeight;
            // If the bounds cannot be decoded, BitmapFactory reports -1 for both sizes, so the
            // loop below stops at once with scale 1.
            int width_tmp = o.outWidth;
            int height_tmp = o.outHeight;
            int scale = 1;
            while (true)
            {
                // Doubles scale until one more halving would put both sides below target; for
                // example, 4000x3000 toward 800x600 checks 2000x1500 and then 1000x750, and stops
                // at scale 4 because 500x375 is below in both.
                if (width_tmp / scale / 2 < REQUIRED_WIDTH
                        && height_tmp / scale / 2 < REQUIRED_HEIGHT)
                {
                    break;
                }
                scale *= 2;
            }

            /* To bitmap with required scale */
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize keeps one pixel in every scale along each axis, so scale 4 leaves about
            // a sixteenth of the pixels.
            options.inSampleSize = scale;
            // A second stream is opened because the bounds pass consumed and closed the first one.
            file = new File(imagePath);
            try (FileInputStream stream = new FileInputStream(file))
            {
                scaledBitmap = BitmapFactory.decodeStream(stream, null, options);
            }
            return scaledBitmap;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the image cannot be read or the new file cannot be created or written.
     */
    public static String resizeImageAndGetPath(String imagePath, int toWidth, int toHeight)
    {
        // The source extension sets both the new file's suffix and the compression format chosen
        // below.
        String ext = getFileExtension(imagePath);
        File prevFolder = new File(ProjectSettings.DEFAULT_IMAGE_DIR);
        // The name comes from the current millisecond. If that name is already taken,
        // createNewFile returns false, nothing is written and null is returned.
        File file = new File(ProjectSettings.DEFAULT_IMAGE_DIR, "IMG_" + System.currentTimeMillis() + "." + ext);
        // The bitmap is decoded before the directory or the new file is touched.
        Bitmap resizedBitmap = ImageUtil.getResizedBitmapFromPath(imagePath, toWidth, toHeight);

        /* Create a folder if it does not exist */
        if (!prevFolder.exists())
        {
            // mkdirs also creates missing parents; its result is ignored, so a failure only
            // appears when createNewFile throws IOException.
            prevFolder.mkdirs();
        }

        // Declared outside the try so the finally block can flush and close it.
        FileOutputStream fOut = null;

        try
        {
            /* Create the image */
            if (file.createNewFile())
            {
                fOut = new FileOutputStream(file);
                // PNG is chosen case-insensitively by extension and every other extension gets
                // JPEG; the quality value 90 only affects JPEG, because PNG is lossless.
                if (ext.equalsIgnoreCase("png"))
                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                else resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            }
            else return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            try
            {
                // fOut stays null when createNewFile returned false or threw, so closing is
                // skipped; a flush or close error is only printed, and a successful write still
                // returns the path.
                if (fOut != null)
                {
                    fOut.flush();
                    fOut.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Reached only when the file was created and compress ran without throwing.
        return file.getPath();
    }

    private static String getFileExtension(String path)
    {
        // Returns the text after the last dot, so "a/b.photo.JPG" gives "JPG"; a path with no dot
        // gives the whole path, since lastIndexOf returns -1.
        return path.substring(path.lastIndexOf(".") + 1);
    }
}
