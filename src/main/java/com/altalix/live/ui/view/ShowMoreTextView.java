/*
 * Compound view showing text with a button that expands or collapses it. setContent shows the
 * button only when the trimmed text is longer than 80 characters. hideOrShow, called once from
 * initView, installs the click handler. Clicks move the state from 0 to 2, then alternate between
 * 2 (up to 100 lines) and 1 (4 lines).
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altalix.live.R;

public class ShowMoreTextView extends LinearLayout {
    /**
     * 文本内容
     */
    private TextView textView;
    /**
     * 显示或隐藏 按钮
     */
    private TextView button;
    /**
     * 隐藏或显示标志
     * 0 初始化
     * 1 折叠显示
     * 2 全部显示
     */
    private int hideOrShow = 0;

    public ShowMoreTextView(Context context) {
        super(context);
        initView(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.show_text_more, this);
        textView = findViewById(R.id.content);
        button = findViewById(R.id.hide_show);
        button.setText("查看更多");
        hideOrShow();
    }

    /**
     * 设置文本内容
     *
     * @param text
     */
    public void setContent(String text) {
        // The expand state is not reset here, so new content keeps the previous expanded or
        // collapsed line limit.
        textView.setText(text);
        //超过80个字符时显示按钮
        if (textView.getText().toString().trim().length() > 80){
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏与显示
     */
    public void hideOrShow() {
        // No line limit is set before the first click; state 0 behaves like collapsed, so the
        // first click always expands.
        button.setOnClickListener(v -> {
            //隐藏显示
            if (hideOrShow == 0) {
                button.setText("收起");
                textView.setMaxLines(100);
                hideOrShow = 2;
            } else if (hideOrShow == 2) {
                button.setText("显示更多");
                textView.setMaxLines(4);
                hideOrShow = 1;
            } else if (hideOrShow == 1) {
                button.setText("收起");
                textView.setMaxLines(100);
                hideOrShow = 2;
            }
        });
    }
}
