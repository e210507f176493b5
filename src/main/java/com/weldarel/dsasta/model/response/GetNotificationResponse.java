/*
 * Response carrying a list of Notification entries, exposed as the stored list with no copying or
 * filtering.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.Notification;

import java.util.List;

public class GetNotificationResponse extends BaseResponse
{
    private List<Notification> notifications;

    public List<Notification> getNotifications()
    {
        return notifications;
    }
}
