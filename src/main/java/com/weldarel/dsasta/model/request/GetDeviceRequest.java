/*
 * Request holding one integer categoryId, which stays 0 until setCategoryId is called.
 */
package com.weldarel.dsasta.model.request;

public class GetDeviceRequest extends BaseRequest
{
    private int categoryId;

    public GetDeviceRequest()
    {
        super();
    }

    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }
}
