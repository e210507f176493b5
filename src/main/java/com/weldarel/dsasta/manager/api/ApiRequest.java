/*
 * Base for API request models; it carries a transient sender that Java serialization skips and
 * maps its own class to an ApiMethod.
 */
package com.weldarel.dsasta.manager.api;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.model.entity.BaseEntity;

public abstract class ApiRequest extends BaseEntity {
    private transient Object mSender;

    public ApiRequest() {
        super();
    }

    public void setSender(Object sender) {
        this.mSender = sender;
    }

    public Object getSender() {
        return mSender;
    }

    public ApiMethod getApiMethod() {
        // A linear scan for the constant whose request class is exactly this class, so a subclass
        // does not match its parent's entry; if nothing matches, a RuntimeException is thrown.
        ApiMethod apiMethod = null;
        for (ApiMethod method : ApiMethod.values()) {
            if (getClass() == method.getRequestClass()) {
                apiMethod = method;
                break;
            }
        }
        if (apiMethod == null) {
            throw new RuntimeException("Bu request modeli ApiMethod'da tanımlanmamış");
        } else {
            return apiMethod;
        }
    }
}
