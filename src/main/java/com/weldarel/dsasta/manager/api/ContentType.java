/*
 * Maps each body content type to the MIME text that BodyRequest puts in its header.
 */
package com.weldarel.dsasta.manager.api;

public enum ContentType {
    APPLICATION_JSON("application/json");

    private String typeName;

    ContentType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
