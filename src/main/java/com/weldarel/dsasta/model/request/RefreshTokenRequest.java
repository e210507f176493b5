/*
 * Refresh-token request with no fields; its constructor just calls BaseRequest's.
 */
package com.weldarel.dsasta.model.request;

public class RefreshTokenRequest extends BaseRequest
{
    public RefreshTokenRequest()
    {
        super();
    }
}
