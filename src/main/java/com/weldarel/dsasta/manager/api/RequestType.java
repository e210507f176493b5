/*
 * Names the four ways of sending a request; the constants carry no data or behaviour of their own.
 */
package com.weldarel.dsasta.manager.api;

/**
 * How a request's fields are sent: form parameters, a JSON body, a multipart form or a query
 * string.
 */
public enum RequestType {
    PARAMETER,
    BODY,
    MULTIPART,
    QUERY
}
