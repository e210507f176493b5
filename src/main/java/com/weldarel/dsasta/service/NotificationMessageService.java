package com.weldarel.dsasta.service;

import android.text.TextUtils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity;
import com.weldarel.dsasta.controller.base.BaseUtilityActivity;
import com.weldarel.dsasta.helper.NotificationHelper;
import com.weldarel.dsasta.utility.L;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Firebase Notification Service
 */
public class NotificationMessageService extends FirebaseMessagingService
{
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Map<String, String> data = remoteMessage.getData();
        // L.e logs nothing, but the Gson serialization still runs for every message.
        L.e("Notification received: " + new Gson().toJson(data));
        String title = data.get("title");
        if (TextUtils.isEmpty(title))
        {
            title = getString(R.string.app_name);
        }

        // May be null; it is passed on unchanged.
        String message = data.get("message");
        showMessageNotification(title, message);
    }

    /**
     * @param title        Message's Title
     * @param message Message's content
     */
    private void showMessageNotification(String title, String message)
    {
        BaseTemplateActivity baseActivity = BaseUtilityActivity.getActiveActivity();
        boolean isInBackground = !(BaseUtilityActivity.isInForeground() && baseActivity != null);
        /* If the app is not in foreground or there is no active activity then show notification */
        if(isInBackground)
        {
           NotificationHelper.showDefaultNotification(this, title, message);
        }
        else
        {
            // The count is set rather than added to, so repeated messages still show 1.
            ShortcutBadger.applyCount(this, 1); // Set the launcher badge count to 1.
        }
    }
}
