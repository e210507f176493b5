// Stand-in for the googledirection library's response model, not served by any registry here.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Direction {
    private final String status;
    private final List<Route> routes;

    public Direction(String status, List<Route> routes) {
        this.status = status;
        this.routes = routes;
    }

    public boolean isOK() {
        return "OK".equals(status);
    }

    public List<Route> getRouteList() {
        return routes;
    }
}
