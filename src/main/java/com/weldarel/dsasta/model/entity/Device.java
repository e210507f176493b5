/*
 * Read-only device record with an id, a name, a description and a grid picture URL, reached only
 * through getters.
 */
package com.weldarel.dsasta.model.entity;

public class Device extends BaseEntity
{
    private int id;
    private String name;
    private String description;
    /**
     * Image URL shown in the device grid.
     */
    private String picture;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getPicture()
    {
        return picture;
    }
}
