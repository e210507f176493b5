/*
 * Offers one pair of methods per log level (e, w, d, i, v and wtf): the message-only form passes
 * ProjectSettings.LOG_TAG as the tag and delegates to the tag-and-message form. Both parameters
 * are Object, so callers can pass any value without converting it first.
 */
package com.weldarel.dsasta.utility;

import com.weldarel.dsasta.constant.ProjectSettings;

/**
 * Log utility; the tagged overloads do not log anything.
 */
public class L
{
    public static void e(Object msg)
    {
        e(ProjectSettings.LOG_TAG, msg);
    }

    public static void e(Object tag, Object msg)
    {
    }

    public static void w(Object msg)
    {
        w(ProjectSettings.LOG_TAG, msg);
    }

    public static void w(Object tag, Object msg)
    {
    }

    public static void d(Object msg)
    {
        d(ProjectSettings.LOG_TAG, msg);
    }

    public static void d(Object tag, Object msg)
    {
    }

    public static void i(Object msg)
    {
        i(ProjectSettings.LOG_TAG, msg);
    }

    public static void i(Object tag, Object msg)
    {
    }

    public static void v(Object msg)
    {
        v(ProjectSettings.LOG_TAG, msg);
    }

    public static void v(Object tag, Object msg)
    {
    }

    public static void wtf(Object msg)
    {
        L.wtf(ProjectSettings.LOG_TAG, msg);
    }

    public static void wtf(Object tag, Object msg)
    {
    }
}
