/*
 * Profile response carrying a single User, returned as stored.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.User;

public class GetProfileResponse extends BaseResponse
{
    private User user;

    public User getUser()
    {
        return user;
    }
}
