/*
 * Token-refresh result holding a token, the user and an expiry stored as a String, unlike the long
 * expiry in the login and sign-up responses.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.User;

public class RefreshTokenResponse extends BaseResponse
{
    private String token;
    private String expires;
    private User user;

    public RefreshTokenResponse()
    {
        super();
    }

    public String getToken()
    {
        return token;
    }

    public String getExpires()
    {
        return expires;
    }

    public User getUser()
    {
        return user;
    }
}
