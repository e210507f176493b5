// Stand-in for Google Play services common API (GoogleApiClient): nothing to connect to here; an auto-managed client is connected once built, unless Geocoder (the places stand-in's source) is missing.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public abstract Context getContext();

    public abstract boolean isConnected();

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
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
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            final boolean connected = autoManage && Geocoder.isPresent();
            if (autoManage && !connected && failedListener != null) {
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
            return new GoogleApiClient() {
                @Override
                public Context getContext() {
                    return context;
                }

                @Override
                public boolean isConnected() {
                    return connected;
                }
            };
        }
    }
}
