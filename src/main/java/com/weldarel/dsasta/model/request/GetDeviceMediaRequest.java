/*
 * Request holding one integer deviceId, which stays 0 until setDeviceId is called.
 */
package com.weldarel.dsasta.model.request;

public class GetDeviceMediaRequest extends BaseRequest
{
    private int deviceId;

    public GetDeviceMediaRequest()
    {
        super();
    }

    public void setDeviceId(int deviceId)
    {
        this.deviceId = deviceId;
    }
}
