/*
 * Room type converters that map Date to a nullable Long and back.
 */
package com.cylaro.truehb_alpha.Database;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    // converts between Date and epoch milliseconds for storage
    @TypeConverter
    public static Long toTimeStamp(Date date){
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long timestamp){
        // Null passes through in both directions, so a missing date stays null in storage.
        return timestamp == null ? null : new Date(timestamp);
    }
}
