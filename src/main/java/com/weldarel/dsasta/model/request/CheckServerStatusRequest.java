/*
 * Status-check request whose single field, deviceType, is fixed to "2".
 */
package com.weldarel.dsasta.model.request;

public class CheckServerStatusRequest extends BaseRequest
{
    private String deviceType = "2";
}
