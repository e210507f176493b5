/*
 * Runs place autocomplete and place-detail lookups against the Google Places GeoData API and
 * reports the results through a Callback. The constructor builds a GoogleApiClient that is
 * auto-managed by the given activity, so connecting and disconnecting follow that activity's
 * lifecycle, and a filter limited to the country code "TR". search cancels any pending query, then
 * either starts a new one whose buffer is handled by predictionCallback or reports an empty list
 * at once. getPlace turns a chosen prediction into a frozen Place through the same callback.
 */
package com.weldarel.dsasta.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class PlaceSearchManager extends BaseManager {
    /**
     * Used as the bias point whenever search is called with a null location.
     */
    private final LatLng defaultLocation = new LatLng(41.0151, 28.9795);

    public interface Callback {
        void onSearchResultReceive(List<AutocompletePrediction> predictions);
        void onPlaceReceive(Place place);
    }

    private GoogleApiClient googleApiClient;
    private AutocompleteFilter filter;
    /**
     * The in-flight autocomplete request, kept only so the next search can cancel it; null when no
     * search is pending.
     */
    private PendingResult<AutocompletePredictionBuffer> pendingResult;
    private Callback callback;

    /**
     * Shared by every search, and it calls onSearchResultReceive once per delivered buffer, with
     * an empty list when the status is not a success.
     */
    private ResultCallback<AutocompletePredictionBuffer> predictionCallback = new ResultCallback<AutocompletePredictionBuffer>() {
        @Override
        public void onResult(@NonNull AutocompletePredictionBuffer result) {
            handleResult(result);
        }

        public void handleResult(@NonNull AutocompletePredictionBuffer buffer) {
            Status status = buffer.getStatus();
            List<AutocompletePrediction> predictions = new ArrayList<>();
            // On failure freezeAndClose is never reached, so the buffer has to be released here
            // instead.
            if (!status.isSuccess()) {
                buffer.release();
            } else {
                // freezeAndClose copies each prediction into a standalone object and closes the
                // buffer, so the list stays usable after this method returns.
                ArrayList<AutocompletePrediction> freezedItems = DataBufferUtils.freezeAndClose(buffer);
                if (!(freezedItems == null || freezedItems.isEmpty())) {
                    for (AutocompletePrediction prediction : freezedItems) {
                        // Predictions without a place id are dropped because getPlace looks places
                        // up by that id.
                        if (prediction.getPlaceId() != null) {
                            predictions.add(prediction);
                        }
                    }
                }
            }
            callback.onSearchResultReceive(predictions);
        }
    };

    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // connection failures are ignored
        }
    };

    public PlaceSearchManager(BaseManagerActivity activity, Callback callback) {
        super(activity);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        // Client id 0 ties this client to the activity, which connects it on start and disconnects
        // it on stop; connection failures go to the listener above.
        builder.enableAutoManage(activity, 0, connectionFailedListener);
        builder.addApi(Places.GEO_DATA_API);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
        filter = new AutocompleteFilter.Builder().setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE).setCountry("TR").build();
        this.callback = callback;
    }

    public void search(String query, LatLng location) {
        // Cancelling first means a slower earlier query cannot deliver its results after a newer
        // one has started.
        cancelPendingSearch();
        // When the client is not connected yet, or the query is empty or null, the caller still
        // gets an answer: an empty list.
        if (googleApiClient.isConnected() && !TextUtils.isEmpty(query)) {
            if (location == null) {
                location = defaultLocation;
            }
            // Bounds whose two corners are the same point form a zero-size box that only biases
            // ranking toward that point.
            LatLngBounds bounds = new LatLngBounds(location, location);
            pendingResult = Places.GeoDataApi.getAutocompletePredictions(googleApiClient, query, bounds, filter);
            pendingResult.setResultCallback(predictionCallback);
        } else {
            callback.onSearchResultReceive(new ArrayList<AutocompletePrediction>());
        }
    }

    public void getPlace(AutocompletePrediction prediction) {
        // Runs asynchronously; when the status is not a success the callback hears nothing, so
        // there is no onPlaceReceive for that prediction.
        Places.GeoDataApi.getPlaceById(googleApiClient, prediction.getPlaceId())
                .setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(@NonNull PlaceBuffer result) {
                        handleResult(result);
                    }

                    public void handleResult(@NonNull PlaceBuffer buffer) {
                        if (buffer.getStatus().isSuccess()) {
                            // Frozen, so the place stays usable after the buffer is released.
                            Place place = buffer.get(0).freeze();
                            if (callback != null) {
                                callback.onPlaceReceive(place);
                            }
                        }
                        // Released on the success and failure paths alike.
                        buffer.release();
                    }
                });
    }

    private void cancelPendingSearch() {
        if (pendingResult != null) {
            pendingResult.cancel();
            pendingResult = null;
        }
    }

}
