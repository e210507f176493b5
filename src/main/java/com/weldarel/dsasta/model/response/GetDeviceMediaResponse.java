/*
 * Device media response that keeps entries in three separate lists, for videos, images and PDFs,
 * each exposed by its own getter without merging them.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.DeviceMedia;

import java.util.List;

public class GetDeviceMediaResponse extends BaseResponse
{
    private List<DeviceMedia> videos;
    private List<DeviceMedia> images;
    private List<DeviceMedia> pdfs;


    public List<DeviceMedia> getImages() {
        return images;
    }

    public List<DeviceMedia> getPdfs() {
        return pdfs;
    }

    public List<DeviceMedia> getVideos()
    {
        return videos;
    }
}
