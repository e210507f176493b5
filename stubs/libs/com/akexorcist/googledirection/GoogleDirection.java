// Stand-in for the Android-GoogleDirectionLibrary entry point (com.akexorcist:googledirectionlibrary), not served by any registry here.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionOriginRequest;

public class GoogleDirection {

    public static DirectionOriginRequest withServerKey(String apiKey) {
        return new DirectionOriginRequest(apiKey);
    }
}
