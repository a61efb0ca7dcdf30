/*
 * Holds year, month, day and weekday ints that can be read and written by string name. getPath
 * returns the boxed field, or null for an unknown name, while setPath writes only year, month or
 * day. toString joins the first three with slashes and no padding, so year 1, month 2, day 3
 * prints "1/2/3".
 */
package com.kwai.network.sdk.core.funnel.collector.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.network.core.PathAccessor;

import unnamed.DebugLogger;
import unnamed.ErrorThrower;

@Keep
public class Date implements PathAccessor {
    public int year;
    public int month;
    public int day;
    public int weekday;

    @Override
    public boolean canSetPath() {
        return true;
    }

    @Override
    public Object getPath(String path) {
        switch (path) {
            case "year":
                return year;
            case "month":
                return month;
            case "day":
                return day;
            case "weekday":
                return weekday;
            default:
                return null;
        }
    }

    /**
     * value must be a non-null Integer: another type fails the cast and null fails unboxing. Names
     * other than year, month and day go to ErrorThrower.raise with the path in the message.
     */
    @Override
    public void setPath(String path, Object value) {
        switch (path) {
            case "year":
                year = (Integer) value;
                break;
            case "month":
                month = (Integer) value;
                break;
            case "day":
                day = (Integer) value;
                break;
            default:
                ErrorThrower.raise(DebugLogger.concat("set date.", path, " is not supported"));
                break;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return this.year + "/" + this.month + "/" + this.day;
    }
}
