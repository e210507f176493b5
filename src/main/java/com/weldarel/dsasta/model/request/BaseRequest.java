/*
 * Common request superclass whose constructor only delegates to ApiRequest's constructor.
 */
package com.weldarel.dsasta.model.request;

import com.weldarel.dsasta.manager.api.ApiRequest;

public class BaseRequest extends ApiRequest
{
    public BaseRequest()
    {
        super();
    }
}
