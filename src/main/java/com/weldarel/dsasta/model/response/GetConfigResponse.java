/*
 * Configuration response holding an id, per-platform version numbers and a list of user types.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.UserType;

import java.util.ArrayList;
import java.util.List;

public class GetConfigResponse extends BaseResponse
{
    private int id;
    private int iOSVer;
    private int AndroidVer;
    private List<UserType> types;

    public int getId()
    {
        return id;
    }

    public int getiOSVer()
    {
        return iOSVer;
    }

    public int getAndroidVer()
    {
        return AndroidVer;
    }

    public List<UserType> getUserTypes()
    {
        return types;
    }

    /**
     * Builds a new list with each user type's name in list order, so two types give two names in
     * the same order; a null types list throws NullPointerException at the loop.
     */
    public List<String> getUserTypeNames()
    {
        List<String> userTypeNames = new ArrayList<>();
        for (UserType userType: types)
        {
            userTypeNames.add(userType.getName());
        }

        return userTypeNames;
    }
}
