/*
 * Requests driving directions with alternatives between two points from the Google Directions
 * service and turns the reply into a serializable RouteBundle. sendRouteRequest builds the request
 * with the Maps key from resources and hands it to directionCallback, which reports either
 * onSuccess with a bundle or onError to the Callback given at construction. Each Route sums its
 * legs' duration and distance and keeps all of their points, and the bundle picks the shortest or
 * the fastest of its routes.
 */
package com.weldarel.dsasta.manager;

import android.content.Context;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.request.DirectionRequest;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteManager extends BaseManager {
    private Callback callback;

    public RouteManager(BaseManagerActivity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * A delivered reply with a non-OK status and a transport failure both end in the same onError,
     * so callers cannot tell them apart.
     */
    private DirectionCallback directionCallback = new DirectionCallback() {
        @Override
        public void onDirectionSuccess(Direction direction, String rawBody) {
            if (direction.isOK()) {
                RouteBundle bundle = new RouteBundle(direction);
                callback.onSuccess(bundle);
            } else {
                callback.onError();
            }
        }

        @Override
        public void onDirectionFailure(Throwable t) {
            callback.onError();
        }
    };

    public void sendRouteRequest(LatLng from, LatLng to) {
        DirectionRequest request = GoogleDirection.withServerKey(activity.getString(R.string.api_key_google_maps))
                .from(from).to(to);
        request.transportMode("driving");
        // Asks for alternative routes, so the bundle may hold more than one route to choose from.
        request.alternativeRoute(true);
        request.execute(directionCallback);
    }

    public static class RouteBundle implements Serializable {
        private List<Route> routes;

        public RouteBundle(Direction direction) {
            this.routes = new ArrayList<>();
            for (com.akexorcist.googledirection.model.Route httpRoute : direction.getRouteList()) {
                Route route = new Route(httpRoute);
                routes.add(route);
            }
        }

        /**
         * Scans all routes and keeps the smallest distance, and ties keep the earlier route: for
         * distances 1200, 900, 900 the second route is returned. An empty route list makes get(0)
         * throw IndexOutOfBoundsException.
         */
        public Route getShortestRoute() {
            Route shortest = routes.get(0);
            for (Route route : routes) {
                if (route.getDistance() < shortest.getDistance()) {
                    shortest = route;
                }
            }
            return shortest;
        }

        /**
         * The same scan as getShortestRoute but on total duration, with the same tie and
         * empty-list behavior.
         */
        public Route getFastestRoute() {
            Route fastest = routes.get(0);
            for (Route route : routes) {
                if (route.getDuration() < fastest.getDuration()) {
                    fastest = route;
                }
            }
            return fastest;
        }
    }

    public static class Route implements Serializable {
        /**
         * LatLng is Parcelable, not Serializable, so writeObject and readObject carry the points
         * as latitude and longitude pairs.
         */
        private transient List<LatLng> coordinates;
        /**
         * Sums of the legs' values from the Directions service, which gives durations in seconds
         * and distances in meters.
         */
        private int duration;
        private int distance;

        public Route(com.akexorcist.googledirection.model.Route httpRoute) {
            this.coordinates = new ArrayList<>();
            for (Leg leg : httpRoute.getLegList()) {
                // Each leg value arrives as a string, and parseInt throws NumberFormatException if
                // it is not an integer. Legs of 300 and 420 give a duration of 720.
                duration+= Integer.parseInt(leg.getDuration().getValue());
                distance+= Integer.parseInt(leg.getDistance().getValue());
                coordinates.addAll(leg.getDirectionPoint());
            }
        }

        private void writeObject(ObjectOutputStream out) throws IOException {
            // Writes duration and distance first, then the point count and each latitude and
            // longitude pair; readObject must read them back in exactly this order.
            out.defaultWriteObject();
            out.writeInt(coordinates.size());
            for (LatLng point : coordinates) {
                out.writeDouble(point.latitude);
                out.writeDouble(point.longitude);
            }
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            int size = in.readInt();
            // Rebuilt as an ArrayList, which the cast in getPolylineOptions relies on.
            coordinates = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                coordinates.add(new LatLng(in.readDouble(), in.readDouble()));
            }
        }

        public List<LatLng> getCoordinates() {
            return coordinates;
        }

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }

        public PolylineOptions getPolylineOptions(Context context, int widthDp, int color) {
            // The cast holds because coordinates is only ever assigned an ArrayList, in the
            // constructor and in readObject.
            return DirectionConverter.createPolyline(context, (ArrayList<LatLng>)coordinates, widthDp, color);
        }
    }

    public interface Callback {
        void onSuccess(RouteBundle bundle);
        void onError();
    }
}
