/*
 * Receives each final API outcome: the method, the response and whether it succeeded.
 */
package com.weldarel.dsasta.manager.api;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.model.response.BaseResponse;

public interface ApiListener {
    void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean isSuccess);
}
