// Stand-in for the googledirection library's route model, not served by any registry here.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {
    private final List<Leg> legs;

    public Route(List<Leg> legs) {
        this.legs = legs;
    }

    public List<Leg> getLegList() {
        return legs;
    }
}
