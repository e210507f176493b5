// Stand-in for Google Play services common API (ResultCallback): receives a PendingResult's answer on the main thread.
package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

public interface ResultCallback<R extends Result> {
    void onResult(@NonNull R result);
}
