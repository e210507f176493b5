/*
 * Payload that ties this install's push token to a user id; both fields are filled through
 * setters.
 */
package com.weldarel.dsasta.model.request;

public class SetDeviceTokenRequest extends BaseRequest
{
    /**
     * The push (Firebase) token of this install.
     */
    private String token;
    /**
     * Stays zero until setUserId is called.
     */
    private int userId;

    public SetDeviceTokenRequest()
    {
        super();
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }
}
