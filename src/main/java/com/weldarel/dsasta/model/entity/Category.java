/*
 * Read-only category record with an id, a display name and a picture URL, reached only through
 * getters.
 */
package com.weldarel.dsasta.model.entity;

public class Category extends BaseEntity
{
    private int id;
    private String name;
    /**
     * Image URL shown in the category grid.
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

    public String getPicture()
    {
        return picture;
    }
}
