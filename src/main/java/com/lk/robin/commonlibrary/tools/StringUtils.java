/*
 * Validates mainland phone numbers with a regular expression and replaces runs of common CJK
 * ideographs in a string.
 */
package com.lk.robin.commonlibrary.tools;

import android.text.TextUtils;

/**
 * 字符串校验与处理。
 */
public class StringUtils {

    /**
     * 中国大陆手机号：1 开头、第二位 3-9、共 11 位数字。
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit the pattern, so spaces or a country prefix make it
        // false.
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 把每段连续的汉字换成 replacement，如 "2020年5月1日" 变为 "2020-5-1-"。
     */
    public static String replaceChinese(String text, String replacement) {
        if (text == null) {
            return null;
        }
        // The range U+4E00 to U+9FA5 is the basic CJK block, and + turns each run of adjacent
        // characters into a single replacement.
        return text.replaceAll("[\\u4e00-\\u9fa5]+", replacement);
    }
}
