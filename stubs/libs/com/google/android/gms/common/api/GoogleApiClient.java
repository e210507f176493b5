// Stand-in for Google Play services common API (GoogleApiClient): nothing to connect to here; an auto-managed client is connected once built, unless Geocoder (the places stand-in's source) is missing.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private final Context context;
    private final boolean connected;

    private GoogleApiClient(Context context, boolean connected) {
        this.context = context;
        this.connected = connected;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        private final Context context;
        private boolean autoManage;
        private OnConnectionFailedListener failedListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(@NonNull FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            this.autoManage = true;
            this.failedListener = listener;
            return this;
        }

        public Builder addApi(@NonNull Api api) {
            return this;
        }

        public GoogleApiClient build() {
            boolean connected = autoManage && Geocoder.isPresent();
            // The failure listener runs inside build(), before the client is returned; the library
            // connects and reports a failure later, when the activity starts.
            if (autoManage && !connected && failedListener != null) {
                failedListener.onConnectionFailed(new ConnectionResult());
            }
            return new GoogleApiClient(context, connected);
        }
    }
}
