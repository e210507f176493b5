// Stand-in for Google Play services places (Place): a place found by id, made from a Geocoder address.
package com.google.android.gms.location.places;

public interface Place {
}
