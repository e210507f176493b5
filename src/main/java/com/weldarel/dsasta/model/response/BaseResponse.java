/*
 * Response base holding a message and one success flag; isError returns the flag's negation and
 * setError stores the negation, so the two always agree.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.manager.api.ApiResponse;

public class BaseResponse extends ApiResponse
{
    private String message;
    private boolean success;

    @Override
    public String getMessage()
    {
        return message;
    }

    public boolean isSuccess()
    {
        return success;
    }

    @Override
    public boolean isError()
    {
        return !success;
    }

    public void setError(boolean isError)
    {
        this.success = !isError;
    }
}
