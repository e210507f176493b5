/*
 * Status response whose message, minimum Android version and status are all read from a nested
 * result object instead of BaseResponse's own message field. Every getter dereferences result, so
 * each one throws NullPointerException when result is null.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.BaseEntity;

public class CheckServerStatusResponse extends BaseResponse
{
    private Result result;

    @Override
    public String getMessage()
    {
        return result.message;
    }

    public int getAndroidVersion()
    {
        return result.androidMinVer;
    }

    public int getStatus()
    {
        return result.status;
    }

    static class Result extends BaseEntity
    {
        private String message;
        private int androidMinVer;
        private int status;
    }
}
