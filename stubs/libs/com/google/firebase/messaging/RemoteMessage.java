// Stand-in for Firebase Cloud Messaging's message (firebase-messaging of the app's era), not served by any registry here:
// carries the message's data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    /**
     * The data of a delivered message, one string per key (as FCM puts it in the intent's extras).
     */
    public RemoteMessage(Bundle extras) {
        data = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    // This stub keeps every string extra; Firebase's getData leaves out reserved
                    // keys such as from.
                    data.put(key, (String) value);
                }
            }
        }
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }
}
