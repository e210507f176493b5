// Stand-in for Google Play services places (the GeoDataApi behind Places.GeoDataApi): answers from android.location.Geocoder; a place id is the address's "latitude,longitude".
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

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

final class GeocoderGeoDataApi implements GeoDataApi {
    private static final int MAX_RESULTS = 5;

    private interface Answer {
        /** addresses is null when the geocoder failed. */
        void onAnswer(List<Address> addresses);
    }

    @Override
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
                String country = filter == null ? null : filter.getCountry();
                if (country == null || address.getCountryCode() == null || country.equalsIgnoreCase(address.getCountryCode())) {
                    kept.add(address);
                }
            }
            if (bounds != null) {
                // nearest to the bounds' centre first: the bounds only bias the answers
                final double lat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
                final double lng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
                Collections.sort(kept, Comparator.comparingDouble(a -> a.hasLatitude() && a.hasLongitude()
                        ? Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng) : Double.MAX_VALUE));
            }
            for (Address address : kept) {
                predictions.add(new AddressPrediction(address));
            }
            pending.setResult(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS), predictions));
        });
        return pending;
    }

    /** Ids that don't parse or have no address are left out; none found is an ERROR status. */
    @Override
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        GeocoderPendingResult<PlaceBuffer> pending = new GeocoderPendingResult<>();
        lookUp(new Geocoder(client.getContext()), placeIds, 0, new ArrayList<Place>(), pending);
        return pending;
    }

    private static void lookUp(final Geocoder geocoder, final String[] ids, final int index, final List<Place> found,
                               final GeocoderPendingResult<PlaceBuffer> pending) {
        if (index == ids.length) {
            int code = found.isEmpty() ? CommonStatusCodes.ERROR : CommonStatusCodes.SUCCESS;
            pending.setResult(new PlaceBuffer(new Status(code), found));
            return;
        }
        final LatLng latLng = parseId(ids[index]);
        if (latLng == null) {
            lookUp(geocoder, ids, index + 1, found, pending);
            return;
        }
        geocodeLocation(geocoder, latLng, addresses -> {
            if (addresses != null && !addresses.isEmpty()) {
                found.add(new AddressPlace(ids[index], latLng, addresses.get(0)));
            }
            lookUp(geocoder, ids, index + 1, found, pending);
        });
    }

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

    private static String name(Address address) {
        return address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
    }

    private static String fullAddress(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        return TextUtils.join(", ", lines);
    }

    private static final class AddressPrediction implements AutocompletePrediction {
        private final String placeId;
        private final String fullText;

        AddressPrediction(Address address) {
            placeId = placeId(address);
            String full = fullAddress(address);
            fullText = full.isEmpty() ? String.valueOf(name(address)) : full;
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return fullText;
        }

        @Override
        public AutocompletePrediction freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    private static final class AddressPlace implements Place {
        private final String id;
        private final LatLng latLng;
        private final String name;
        private final String address;

        AddressPlace(String id, LatLng latLng, Address address) {
            this.id = id;
            this.latLng = latLng;
            this.name = name(address);
            this.address = fullAddress(address);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public Place freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
