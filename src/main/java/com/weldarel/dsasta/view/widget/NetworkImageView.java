/*
 * An image view that loads a picture from a URL with Picasso and shows a centred spinner while the
 * download runs. readAttributes builds the children from the XML attributes: a plain or circular
 * ImageView, the crop mode and the fallback image, and a spinner whose default size is 24 dp.
 * setImageUrl shows the spinner and starts the load; success hides the spinner and notifies the
 * Callback, while failure or an empty URL shows the fallback image, or hides the image when there
 * is none. Setting a resource or a bitmap directly also hides the spinner.
 */
package com.weldarel.dsasta.view.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.utility.UiUtil;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

public class NetworkImageView extends FrameLayout
{
    // views
    private ImageView     imageView;
    private SpinKitView progressView;

    // callback
    private Callback callback;
    /**
     * Used only to choose Picasso's crop mode: CENTER_CROP gives centerCrop, and every other value
     * gives centerInside. It is never applied to the ImageView itself.
     */
    private ImageView.ScaleType scaleType;

    // initialize attributes
    private int defaultImageRes;

    public NetworkImageView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        Theme           theme  = context.getTheme();
        // The typed array is released in finally, so it is recycled even if reading an attribute
        // throws.
        TypedArray      arr    = theme.obtainStyledAttributes(attrs, R.styleable.NetworkImageView, 0, 0);
        int             index;
        int             progressSize;
        boolean         circle;
        boolean         adjustBounds;

        // The scale type is read as a ScaleType ordinal, FIT_CENTER by default.
        try
        {
            // get attribute values
            index = arr.getInteger(R.styleable.NetworkImageView_nivScaleType, ScaleType.FIT_CENTER.ordinal());
            // Without the attribute the app logo is the default image.
            defaultImageRes = arr.getResourceId(R.styleable.NetworkImageView_nivDefaultImage, R.drawable.img_app_logo_horizontal_dark);
            adjustBounds = arr.getBoolean(R.styleable.NetworkImageView_nivAdjustBounds, false);
            circle = arr.getBoolean(R.styleable.NetworkImageView_nivCircle, false);
            progressSize = arr.getDimensionPixelSize(R.styleable.NetworkImageView_nivProgressSize, UiUtil.dpToPx(context, 24));
        }
        finally
        {
            arr.recycle();
        }

        // create the image view
        if (circle)
        {
            // is it a circle image
            imageView = new CircleImageView(context);
            // all circle image views should be CENTER_CROP
            index = ScaleType.CENTER_CROP.ordinal();
        }
        else
            imageView = new ImageView(context);

        imageView.setAdjustViewBounds(adjustBounds);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scaleType = ScaleType.values()[index];
        addView(imageView);

        // create the progress layout
        progressView = new SpinKitView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(progressSize, progressSize);
        params.gravity = Gravity.CENTER;
        progressView.setLayoutParams(params);
        progressView.setIndeterminateDrawable(new Circle());
        progressView.setColor(ContextCompat.getColor(context, R.color.progress));
        // Hidden until setImageUrl starts a download.
        progressView.setVisibility(GONE);
        addView(progressView);
    }

    public void setImageUrl(String url)
    {
        // Covers both null and "", which are handled without starting any network request.
        if (TextUtils.isEmpty(url))
        {
            progressView.setVisibility(GONE);

            if (defaultImageRes != 0)
                imageView.setImageResource(defaultImageRes);
            else
                imageView.setVisibility(GONE);
        }
        else
        {
            progressView.setVisibility(VISIBLE);

            // fit() waits until the view has been measured and resizes the image to the view's
            // size.
            RequestCreator requestCreator = Picasso.get().load(url).fit();

            if (scaleType == ScaleType.CENTER_CROP)
                requestCreator.centerCrop();
            else
                requestCreator.centerInside();

            requestCreator.into(imageView, new com.squareup.picasso.Callback()
            {
                @Override
                public void onSuccess()
                {
                    progressView.setVisibility(GONE);

                    // The listener is told only about successful loads; failures and empty URLs
                    // stay silent.
                    if (callback != null)
                        callback.onImageLoad();
                }

                @Override
                public void onError(Exception exception)
                {
                    // Whatever happens, the spinner is hidden first, so it never stays visible
                    // after the request ends.
                    progressView.setVisibility(GONE);

                    if (defaultImageRes != 0)
                        imageView.setImageResource(defaultImageRes);
                    else
                        imageView.setVisibility(GONE);
                }
            });
        }
    }

    public void setImageResource(int resId)
    {
        // Any spinner left over from an earlier URL load is hidden before the image is shown.
        progressView.setVisibility(GONE);
        imageView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bm)
    {
        progressView.setVisibility(GONE);
        imageView.setImageBitmap(bm);
    }

    public void setDefaultImageResource(int defaultImageRes)
    {
        // Only later loads and errors use this value; the image already shown is not changed.
        this.defaultImageRes = defaultImageRes;
    }

    public interface Callback
    {
        void onImageLoad();
    }
}
