/*
 * Loads the emoji set from the default.json asset and turns each entry into a list item holding
 * its GIF and PNG bitmaps and three text fields, in file order.
 */
package com.altalix.live.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altalix.live.bean.EmojiBean;
import com.altalix.live.bean.EmojiListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReadEmojiUtils {
    /**
     * 读取default.json中的表情数据
     */
    public static ArrayList<EmojiListBean> inSetList(Context context) {
        // 表情列表
        ArrayList<EmojiListBean> listA = new ArrayList<>();
        // default.json中的表情数据
        ArrayList<EmojiBean> emojibeans = new ArrayList<>();
        // The TypeToken keeps the generic List<EmojiBean> type, so Gson builds EmojiBean elements.
        Type typeA = new TypeToken<List<EmojiBean>>() {}.getType();
        emojibeans.addAll(new Gson().fromJson(FileAssetsUtils.getJson("default.json", context), typeA));

        for (int i = 0; i < emojibeans.size(); i++) {
            // Image names from the JSON are looked up under the default/ asset folder, one GIF and
            // one PNG per entry.
            EmojiListBean a = new EmojiListBean(
                    FileAssetsUtils.getBitmap("default" + "/" + emojibeans.get(i).getGif(), context),
                    FileAssetsUtils.getBitmap("default" + "/" + emojibeans.get(i).getPng(), context),
                    emojibeans.get(i).getText1(),
                    emojibeans.get(i).getText2(),
                    emojibeans.get(i).getText3());
            listA.add(a);
        }
        return listA;
    }

}
