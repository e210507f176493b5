// Stand-in for Google Play services common API (PendingResult): an answer still being worked out; cancel() stops it reaching the callback.
package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);

    public abstract void cancel();
}
