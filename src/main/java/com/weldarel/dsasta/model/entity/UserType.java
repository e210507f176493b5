/*
 * Read-only pair of a user type id and its display name, of the kind listed in the sign-up and
 * profile spinners.
 */
package com.weldarel.dsasta.model.entity;

public class UserType extends BaseEntity
{
    private int id;
    private String name;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
