/*
 * Splits a list into consecutive pages of pageSize elements, with a generic variant and a String
 * variant.
 */
package com.altalix.live.utils;

import java.util.ArrayList;
import java.util.List;

public class JayCommonUtil {
    // 拆分集合
    public static List<List<?>> splitList(List<?> list, int pageSize) {

        // Returns null rather than an empty list for a null or empty list or a page size below 1.
        if (list == null || list.size() == 0) {
            return null;
        }

        if (pageSize < 1) {
            return null;
        }

        List<List<?>> listArray = new ArrayList<List<?>>();
        int listSize = list.size();
        // Ceiling division: 10 items with pageSize 3 give (10+2)/3 = 4 pages, ranges [0,3), [3,6),
        // [6,9), [9,10).
        int page = (listSize + (pageSize - 1)) / pageSize;

        for (int i = 0; i < page; i++) {
            // subList returns views backed by the input, so structurally changing the input
            // afterwards invalidates every page.
            List<?> subList = list.subList(i * pageSize, (i + 1) * pageSize >
                    listSize ? listSize : (i + 1) * pageSize);
            listArray.add(subList);
        }
        return listArray;
    }

        // 拆分集合
    public static List<List<String>> splitStringList(List<String> list, int pageSize) {

        if (list == null || list.size() == 0) {
            return null;
        }

        if (pageSize < 1) {
            return null;
        }

        List<List<String>> listArray = new ArrayList<>();
        int listSize = list.size();
        int page = (listSize + (pageSize - 1)) / pageSize;

        for (int i = 0; i < page; i++) {
            // Same paging as splitList, with the same null cases and page arithmetic.
            List<String> subList = list.subList(i * pageSize, (i + 1) * pageSize >
                    listSize ? listSize : (i + 1) * pageSize);
            listArray.add(subList);
        }
        return listArray;
    }

}
