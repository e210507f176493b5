/*
 * Firebase token listener that, whenever the instance ID token changes, fetches the new token and
 * hands it to the log helper.
 */
package com.weldarel.dsasta.service;

import com.weldarel.dsasta.utility.L;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Firebase Token Service
 */
public class NotificationTokenService extends FirebaseInstanceIdService
{
    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh()
    {
        // The callback receives no argument, so the new token is read from the FirebaseInstanceId
        // singleton.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        L.e("Notification token has been changed: " + refreshedToken);
    }

}
