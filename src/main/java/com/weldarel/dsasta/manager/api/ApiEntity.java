/*
 * Gives every subclass a toString that returns its fields as JSON, using one Gson created lazily
 * on first use and shared by all instances.
 */
package com.weldarel.dsasta.manager.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class ApiEntity implements Serializable {
    private static Gson sGson;

    public ApiEntity() {
        super();
    }

    @Override
    public String toString() {
        if (sGson == null) {
            sGson = new GsonBuilder()
                    .disableHtmlEscaping().create();
        }
        return sGson.toJson(this);
    }
}
