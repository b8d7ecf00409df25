package com.altalix.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.altalix.live.bean.EmojiListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in chat text: an emoji travels as its text (text1 of the emoji list) and is drawn as its
 * picture; also a coloured part of a text.
 */
public class EdittextUtils {

    /**
     * The emoji pictures by their text, read once from the assets emoji list.
     */
    private static Map<String, Bitmap> emojiMap;
    private static Pattern emojiPattern;

    private static synchronized void loadEmoji(Context context) {
        if (emojiMap != null) return;
        emojiMap = new HashMap<>();
        List<String> keys = new ArrayList<>();
        for (EmojiListBean bean : ReadEmojiUtils.inSetList(context)) {
            if (bean.getText1() != null && !bean.getText1().isEmpty() && bean.getPng() != null) {
                emojiMap.put(bean.getText1(), bean.getPng());
                keys.add(Pattern.quote(bean.getText1()));
            }
        }
        // Longer texts first, so an emoji whose text starts with another's is matched whole.
        Collections.sort(keys, (a, b) -> b.length() - a.length());
        emojiPattern = keys.isEmpty() ? null : Pattern.compile(TextUtils.join("|", keys));
    }

    /**
     * The emoji picture scaled to the height of a line of textView's text.
     */
    private static Drawable emojiDrawable(Context context, TextView textView, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        int height = (int) (textView.getTextSize() * 1.2f);
        int width = bitmap.getHeight() == 0 ? height : height * bitmap.getWidth() / bitmap.getHeight();
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * 解析表情: shows text in textView with each emoji text drawn as its picture.
     */
    public static void extractMessageByRegularss(TextView textView, Context context, String text) {
        loadEmoji(context);
        SpannableString spannable = new SpannableString(text);
        if (emojiPattern != null) {
            Matcher matcher = emojiPattern.matcher(text);
            while (matcher.find()) {
                Bitmap bitmap = emojiMap.get(matcher.group());
                spannable.setSpan(new CenterImageSpan(emojiDrawable(context, textView, bitmap), ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /**
     * 输入表情: puts the emoji's text at the cursor of editText (replacing a selection), drawn as
     * its picture; the text is what gets sent.
     */
    public static void inputEmoji(EditText editText, Context context, String text, Bitmap bitmap) {
        if (text == null || bitmap == null) return;
        SpannableString emoji = new SpannableString(text);
        emoji.setSpan(new CenterImageSpan(emojiDrawable(context, editText, bitmap), ImageSpan.ALIGN_BOTTOM),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editable.replace(start, end, emoji);
    }

    /**
     * text with the characters from start to end (exclusive) in color, e.g. "#FB6B8B".
     */
    public static SpannableString setTextColors(int start, int end, String text, String color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
