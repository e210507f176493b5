/*
 * Request whose body is a multipart/form-data form. Each field from toParams becomes a plain-text
 * part, the parts are split by a boundary, and the body is encoded in the project charset.
 */
package com.weldarel.dsasta.manager.api;

import com.android.volley.Response;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.constant.ProjectSettings;
import com.weldarel.dsasta.model.request.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends the request's fields as the text parts of a multipart/form-data body.
 */
public class MultipartRequest<T> extends ApiVolleyRequest<T> {
    /**
     * Fixed when the request is built, so getBodyContentType and getBody always use the same
     * boundary.
     */
    private final String boundary = "----ApiBoundary" + System.currentTimeMillis();

    public MultipartRequest(ApiMethod apiMethod, BaseRequest request, Map<String, String> headers,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(apiMethod.getUrl(), apiMethod, request, headers, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        StringBuilder body = new StringBuilder();
        // For a single field page=2, this writes the boundary line, then the header lines for part
        // "page", then a blank line, then "2". A request with no fields gives only the closing
        // boundary.
        for (Map.Entry<String, String> param : toParams(request).entrySet()) {
            body.append("--").append(boundary).append("\r\n");
            body.append("Content-Disposition: form-data; name=\"").append(param.getKey()).append("\"\r\n");
            body.append("Content-Type: text/plain; charset=").append(ProjectSettings.API_DEFAULT_CHARSET).append("\r\n\r\n");
            body.append(param.getValue()).append("\r\n");
        }
        // The closing boundary ends with an extra "--", which marks the end of the form.
        body.append("--").append(boundary).append("--\r\n");
        try {
            return body.toString().getBytes(ProjectSettings.API_DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
