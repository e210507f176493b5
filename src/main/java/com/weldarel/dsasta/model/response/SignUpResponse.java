/*
 * Sign-up result with the same token, long expiry and user fields as the login response, without
 * the temporary-password shortcut.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.User;

public class SignUpResponse extends BaseResponse
{
    private String token;
    private long expires;
    private User user;

    public String getToken()
    {
        return token;
    }

    public long getExpires()
    {
        return expires;
    }

    public User getUser()
    {
        return user;
    }
}
