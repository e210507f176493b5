/*
 * Read-only message record with a title, text, picture, phone and a kind flag, all reached through
 * getters with no setters.
 */
package com.weldarel.dsasta.model.entity;

/**
 * A notification or, when notification is false, a campaign.
 */
public class Notification extends BaseEntity
{
    private String title;
    private String description;
    /**
     * Image URL; campaigns show it.
     */
    private String picture;
    /**
     * Null or empty when the campaign has no phone to call.
     */
    private String phone;
    /**
     * Defaults to false, so an object built without this flag reads as a campaign.
     */
    private boolean notification;

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public String getPicture()
    {
        return picture;
    }

    public String getPhone()
    {
        return phone;
    }

    public boolean isNotification()
    {
        return notification;
    }
}
