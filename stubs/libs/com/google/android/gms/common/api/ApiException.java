// Stand-in for Google Play services common API (ApiException): a failed call with its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status mStatus;

    public ApiException(Status status) {
        // The library's message also appends the status message, which this Status does not have.
        super(status.getStatusCode() + ": ");
        this.mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
