// Stand-in for Google Play services places (GeoDataApi, place search and lookup by id): answers from android.location.Geocoder; a place id is the address's "latitude,longitude".
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class GeoDataApi {
    private static final int MAX_RESULTS = 5;

    private interface Answer {
        /** addresses is null when the geocoder failed. */
        void onAnswer(List<Address> addresses);
    }

    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                 final LatLngBounds bounds, final AutocompleteFilter filter) {
        final GeocoderPendingResult<AutocompletePredictionBuffer> pending = new GeocoderPendingResult<>();
        geocodeName(new Geocoder(client.getContext()), query, addresses -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            if (addresses == null) {
                pending.setResult(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR), predictions));
                return;
            }
            List<Address> kept = new ArrayList<>();
            for (Address address : addresses) {
                if (address.getCountryCode() == null || filter.getCountry().equalsIgnoreCase(address.getCountryCode())) {
                    kept.add(address);
                }
            }
            // nearest to the bounds' centre first: the bounds only bias the answers
            final double lat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
            final double lng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
            Collections.sort(kept, Comparator.comparingDouble(a -> a.hasLatitude() && a.hasLongitude()
                    ? Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng) : Double.MAX_VALUE));
            for (Address address : kept) {
                predictions.add(new AddressPrediction(address));
            }
            pending.setResult(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS), predictions));
        });
        return pending;
    }

    /** An id that doesn't parse or has no address is an ERROR status with no place. */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String placeId) {
        final GeocoderPendingResult<PlaceBuffer> pending = new GeocoderPendingResult<>();
        final List<Place> found = new ArrayList<>();
        LatLng latLng = parseId(placeId);
        if (latLng == null) {
            pending.setResult(new PlaceBuffer(new Status(CommonStatusCodes.ERROR), found));
            return pending;
        }
        geocodeLocation(new Geocoder(client.getContext()), latLng, addresses -> {
            if (addresses != null && !addresses.isEmpty()) {
                found.add(new Place() {
                    @Override
                    public Place freeze() {
                        return this;
                    }
                });
            }
            pending.setResult(new PlaceBuffer(new Status(found.isEmpty() ? CommonStatusCodes.ERROR : CommonStatusCodes.SUCCESS), found));
        });
        return pending;
    }

    /**
     * In this stub a place id is "latitude,longitude", while the library's place ids are opaque
     * strings, so an id from the library doesn't parse and gives an ERROR status.
     */
    private static LatLng parseId(String id) {
        String[] parts = id == null ? new String[0] : id.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Geocoder's blocking calls may not run on the main thread; from API 33 its listener forms are used.
    private static void geocodeName(final Geocoder geocoder, final String name, final Answer answer) {
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(name, MAX_RESULTS, listener(answer));
        } else {
            new Thread(() -> {
                List<Address> addresses;
                try {
                    addresses = geocoder.getFromLocationName(name, MAX_RESULTS);
                } catch (IOException e) {
                    addresses = null;
                }
                answer.onAnswer(addresses);
            }).start();
        }
    }

    private static void geocodeLocation(final Geocoder geocoder, final LatLng latLng, final Answer answer) {
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1, listener(answer));
        } else {
            new Thread(() -> {
                List<Address> addresses;
                try {
                    addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (IOException e) {
                    addresses = null;
                }
                answer.onAnswer(addresses);
            }).start();
        }
    }

    private static Geocoder.GeocodeListener listener(final Answer answer) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                answer.onAnswer(addresses);
            }

            @Override
            public void onError(String errorMessage) {
                answer.onAnswer(null);
            }
        };
    }

    private static String placeId(Address address) {
        return address.hasLatitude() && address.hasLongitude() ? address.getLatitude() + "," + address.getLongitude() : null;
    }

    private static final class AddressPrediction implements AutocompletePrediction {
        private final String placeId;

        AddressPrediction(Address address) {
            placeId = placeId(address);
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        @Override
        public AutocompletePrediction freeze() {
            return this;
        }
    }
}
