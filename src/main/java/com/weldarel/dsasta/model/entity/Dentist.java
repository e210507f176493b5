/*
 * Read-only record of a dentist's contact details and map position, reached only through getters.
 * getLatLng joins the two stored coordinates into the Maps type.
 */
package com.weldarel.dsasta.model.entity;

import com.google.android.gms.maps.model.LatLng;

public class Dentist extends BaseEntity
{
    private int id;
    private String name;
    private String address;
    private String phone;
    /**
     * Latitude and longitude are plain doubles in degrees, the unit LatLng expects.
     */
    private double latitude;
    private double longitude;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getAddress()
    {
        return address;
    }

    public String getPhone()
    {
        return phone;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    /**
     * Builds a new LatLng from the coordinates on each call.
     */
    public LatLng getLatLng()
    {
        return new LatLng(latitude, longitude);
    }
}
