/*
 * Login result holding a token, a numeric expiry and the user; isTempPass reads through user, so
 * it throws when user is null.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.User;

public class LoginResponse extends BaseResponse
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

    public boolean isTempPass() { return user.isTempPass(); }

    public User getUser()
    {
        return user;
    }
}
