/*
 * Static helpers that convert between epoch times and formatted text. They also turn timestamps
 * into relative Chinese labels such as "3天前", format durations as mm:ss or HH:mm:ss, and check
 * whether the current hour counts as night. Every format uses Locale.CHINA except isNight, which
 * uses the default locale.
 */
package com.lk.robin.commonlibrary.tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeTool {

    /**
     * 毫秒转字符格式时间
     */

    public static String longToStr(long date, String formatStr) {
        // An invalid pattern is caught and gives an empty string.
        String dateStr = "";
        try{
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr,Locale.CHINA);
            dateStr = sdf.format(new Date(date));
        } catch (Exception e){
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 秒转字符格式时间
     */
    public static String longToStrSecond(long date, String formatStr) {
        // Unlike longToStr, an invalid pattern throws here. Seconds are scaled to milliseconds, so
        // 1 becomes 1000 ms after the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr,Locale.CHINA);
        return sdf.format(new Date(date * 1000));
    }

    /**
     * 字符时间格式转毫秒
     */

    public static long strToLong(String strDate, String formatStr) {
        // Text that does not match the pattern gives 0.
        long time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr,Locale.CHINA);
            Date date = sdf.parse(strDate);
            time = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String yyyyMMddToMMdd(String date) {
        // Empty input gives "". Text that is not in yyyy-MM-dd form comes back unchanged;
        // otherwise only the MM-dd part is returned.
        if(TextUtils.isEmpty(date))
            return "";
        try{
            String strTime = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            Date parse = sdf.parse(date);
            strTime = longToStr(parse.getTime(),"MM-dd");
            return strTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }


    /*获取时间前缀*/

    private static final long year = 12 * 31 * 24 * 60 * 60 * 1000L;
    /**
     * A month is counted as 31 days and a year, above, as 12 such months. day fits in int
     * arithmetic, since 86,400,000 is below the int limit.
     */
    private static final long month = 31 * 24 * 60 * 60 * 1000L;
    private static final long day = 24 * 60 * 60 * 1000;
    private static final long hour = 60 * 60 * 1000;
    private static final long minute = 60 * 1000;


    /**
     * 时间格式
     */
    public static String getTimeFormatText(long timestamp) {
        // Zero gives "". A future timestamp makes ago negative, which falls through to "刚刚". An
        // ago of 50 hours gives 50/24 = 2, so the label is "2天前". Up to 7 whole days get a
        // relative label; from 8 days on, a yyyy-MM-dd date is shown.
        if (timestamp == 0) return "";
        String result = null;
        long now = new Date().getTime();
        long ago = now - timestamp;
        if (ago > year) {
            result = DateTimeTool.longToStr(timestamp, "yyyy-MM-dd");
        } else if (ago > month) {
            result = DateTimeTool.longToStr(timestamp, "yyyy-MM-dd");
        } else if (ago > day) {
            long data = ago / day;
            if (data > 7) {
                result = DateTimeTool.longToStr(timestamp, "yyyy-MM-dd");
            } else {
                result = "" + data + "天前";
            }
        } else if (ago > hour) {
            long data = ago / hour;
            result = "" + data + "小时前";
        } else if (ago > minute) {
            long data = ago / minute;
            result = "" + data + "分钟前";
        } else {
            result = "刚刚";
        }
        return result;
    }



    public static String formatTime(long ms) {
        if (ms > 0) {
            // Hours do not wrap: 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, shown as
            // "01:02:05". Under an hour the result is mm:ss, and zero or negative input gives
            // "00:00".
            int second = (int) (ms / 1000) % 60;
            int minuet = (int) (ms / 1000) / 60 % 60;
            int hour = (int) (ms / 1000) / 3600;
            if (hour > 0) {
                return String.format("%02d:%02d:%02d", hour, minuet, second);
            } else {
                return String.format("%02d:%02d", minuet, second);
            }
        }
        return "00:00";
    }

    /**
     * A duration given as whole seconds in text, formatted as formatTime does: "95" gives "01:35".
     * Null or non-numeric text gives "".
     */
    public static String formatSeconds(String seconds) {
        try {
            return formatTime(Integer.parseInt(seconds) * 1000L);
        } catch (NumberFormatException e) {
            return "";
        }
    }



    public static boolean isNight(){
        boolean isNight = false;
        try{
            Date dNow = new Date();
            SimpleDateFormat simpledateformat = new SimpleDateFormat("HH");
            // Hours 0 through 6 and 19 through 23 count as night. Any exception leaves the result
            // false.
            int hour = Integer.parseInt(simpledateformat.format(dNow));
            if(hour>=0 && hour <= 6){
                isNight = true;
            }else if(hour > 18 && hour<=24){
                isNight = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return isNight;
    }

    /**
     * 将毫秒数转换成分:秒的格式,如果超过60分钟，显示分钟
     */
    public static String longDurationToMS(long mis) {
        // Minutes are not capped at 60: 3,725,000 ms gives 62 minutes and 5 seconds, shown as
        // "62:05".
        long minute = (long) mis / 60000;
        long second = (long) ((mis - minute * 60 * 1000) / 1000);
        String minuteString = minute < 10 ? "0" + minute : minute + "";
        String secondString = second < 10 ? "0" + second : second + "";
        String reValue = minuteString + ":" + secondString;
        return reValue;
    }
}
