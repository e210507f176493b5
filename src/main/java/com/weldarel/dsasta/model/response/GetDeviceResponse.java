/*
 * Response carrying a list of Device entries, returned by its getter unchanged.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.Device;

import java.util.List;

public class GetDeviceResponse extends BaseResponse
{
    private List<Device> devices;

    public List<Device> getDevices()
    {
        return devices;
    }
}
