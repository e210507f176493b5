// Stand-in for the googledirection library's distance/duration value model, not served by any registry here.
package com.akexorcist.googledirection.model;

public class Info {
    private final String value;

    public Info(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
