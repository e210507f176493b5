/*
 * Read-only pair of a title and the link of one media item, exposed by getters only.
 */
package com.weldarel.dsasta.model.entity;

public class DeviceMedia extends BaseEntity
{
    private String title;
    /**
     * URL of the image or PDF, or the YouTube link of a video.
     */
    private String media;

    public String getTitle()
    {
        return title;
    }

    public String getMedia()
    {
        return media;
    }
}
