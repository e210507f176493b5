/*
 * Lists the reply formats; JSON is the only constant.
 */
package com.weldarel.dsasta.manager.api;

public enum ResponseFormat {
    JSON
}
