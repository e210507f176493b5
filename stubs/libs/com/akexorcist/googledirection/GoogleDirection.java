// Stand-in for the Android-GoogleDirectionLibrary entry point (com.akexorcist:googledirectionlibrary), not served by any registry here.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionRequest;

public class GoogleDirection {

    /** The key is for the Directions web service, which the request here does without. */
    public static DirectionRequest withServerKey(String apiKey) {
        return new DirectionRequest();
    }
}
