// Stand-in for Google Play services places (the PendingResult of a places call): the answer is set from any thread and reaches the callback on the main looper unless cancelled.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

final class GeocoderPendingResult<R extends Result> extends PendingResult<R> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // read and written on the main thread only
    private R result;
    private ResultCallback<? super R> callback;
    private boolean canceled;

    void setResult(final R answer) {
        mainHandler.post(() -> {
            result = answer;
            deliver();
        });
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback<? super R> callback) {
        this.callback = callback;
        mainHandler.post(this::deliver);
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    private void deliver() {
        if (!canceled && result != null && callback != null) {
            ResultCallback<? super R> receiver = callback;
            callback = null;
            receiver.onResult(result);
        }
    }
}
