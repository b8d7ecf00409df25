package com.altalix.live.utils;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and duration formatting, the constellation of a birthday, and the city picker's data.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The day of each month on which the next sign begins: January 1st to 19th is 摩羯座, from the
     * 20th 水瓶座, and so on.
     */
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * The assets file of the city picker: a JSON array of provinces, each
     * {"name", "city": [{"name", "area": [{"name", "adcode"}]}]}.
     */
    private static final String CITY_ASSET = "province.json";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDate() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Current month, 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Current day of the month.
     */
    public static int getDAY() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month of date, 1 to 12.
     */
    public static int getMM(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Day of the month of date.
     */
    public static int getDD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A picked birthday as shown: "1990年05月20日".
     */
    public static String getBirthDay(Date date) {
        return format("yyyy年MM月dd日", date);
    }

    /**
     * A picked birthday as sent to the server: "1990-05-20".
     */
    public static String getTime(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * The constellation of a month (1 to 12) and day. constellations lists the signs from 摩羯座
     * round to 摩羯座 again (13 names; a list of 12 starting with 摩羯座 works too).
     */
    public static String getConstellation(String[] constellations, int month, int day) {
        int index = day < CONSTELLATION_EDGE_DAYS[month - 1] ? month - 1 : month;
        return constellations[index % constellations.length];
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it can't be read.
     */
    public static long getDateLong(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * How long ago a time in milliseconds was: "刚刚", "5分钟前", "3小时前", "2天前"; a week or more
     * back gives "MM-dd HH:mm" in this year and "yyyy-MM-dd" before. A time of 0 or less gives "".
     */
    public static String formatDuringFrom(long time) {
        if (time <= 0) return "";
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff < DAY) return diff / HOUR + "小时前";
        if (diff < 7 * DAY) return diff / DAY + "天前";
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", then.getTime());
        }
        return format("yyyy-MM-dd", then.getTime());
    }

    /**
     * A duration in milliseconds as "01:02:03"; with unit, as "01小时02分03秒".
     */
    public static String formatDuring2hhmmss(long mss, boolean unit) {
        long hours = mss / HOUR;
        long minutes = mss % HOUR / MINUTE;
        long seconds = mss % MINUTE / 1000;
        return String.format(Locale.CHINA, unit ? "%02d小时%02d分%02d秒" : "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * A countdown in milliseconds as minutes and seconds, "04:59"; 0 or less gives "00:00".
     */
    public static String formatDuring2mmss(long mss) {
        long seconds = Math.max(0, mss) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A call or task time in milliseconds as "mm:ss"; minutes go on past 59, so 75 minutes is
     * "75:00".
     */
    public static String mil2mmss(long mss) {
        long seconds = mss / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String mil2yyyyMMddHHmm(long mss) {
        return format("yyyy-MM-dd HH:mm", new Date(mss));
    }

    /**
     * 城市选择数据: fills the picker's three levels (province names, city names per province,
     * district names per city) and, parallel to the districts, their adcodes, from the assets file
     * province.json. The lists are cleared first. A city without districts gets one empty district
     * carrying the city's adcode, so the picker always has three columns.
     */
    public static void parseData(Context context, List<String> provinces,
                                 ArrayList<ArrayList<String>> cities,
                                 ArrayList<ArrayList<ArrayList<String>>> areas,
                                 ArrayList<ArrayList<ArrayList<String>>> adcodes) {
        provinces.clear();
        cities.clear();
        areas.clear();
        adcodes.clear();
        JsonArray provinceArray = JsonParser.parseString(FileAssetsUtils.getJson(CITY_ASSET, context)).getAsJsonArray();
        for (JsonElement provinceElement : provinceArray) {
            JsonObject province = provinceElement.getAsJsonObject();
            provinces.add(string(province, "name"));
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAdcodes = new ArrayList<>();
            for (JsonElement cityElement : array(province, "city")) {
                JsonObject city = cityElement.getAsJsonObject();
                cityNames.add(string(city, "name"));
                ArrayList<String> areaNames = new ArrayList<>();
                ArrayList<String> areaAdcodes = new ArrayList<>();
                for (JsonElement areaElement : array(city, "area")) {
                    JsonObject area = areaElement.getAsJsonObject();
                    areaNames.add(string(area, "name"));
                    areaAdcodes.add(string(area, "adcode"));
                }
                if (areaNames.isEmpty()) {
                    areaNames.add("");
                    areaAdcodes.add(string(city, "adcode"));
                }
                cityAreas.add(areaNames);
                cityAdcodes.add(areaAdcodes);
            }
            cities.add(cityNames);
            areas.add(cityAreas);
            adcodes.add(cityAdcodes);
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }
}
