/*
 * Response exposing a list of Notification entries as campaigns, returned as the stored list.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.Notification;

import java.util.List;

public class GetCampaignResponse extends BaseResponse
{
    List<Notification> campaigns;

    public List<Notification> getCampaigns()
    {
        return campaigns;
    }
}
