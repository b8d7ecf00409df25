/*
 * Base screen that every subclass inherits: onCreate inflates the layout the subclass names, binds
 * its annotated views, optionally styles the status bar around a title view, and only then hands
 * control to initView. Subclasses override the small hook methods to change this setup, and
 * onDestroy releases the view bindings.
 */
package com.altalix.live.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altalix.live.R;
import com.gyf.immersionbar.ImmersionBar;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity 基类：加载布局、绑定控件、设置沉浸式标题栏，然后交给子类 initView。
 */
public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * Null until onCreate has bound the views, which is why onDestroy checks it before unbinding.
     */
    private Unbinder unbinder;
    /**
     * 子类请求数据时显示的加载框
     */
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binder looks up views in the content
        // just inflated.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        if (isSetTitle()) {
            ImmersionBar.with(this)
                    .titleBar(getTopTitle())
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.bg_activity)
                    .keyboardEnable(isKeyboardEnable())
                    .init();
        }
        // Runs last, so subclasses can already use the bound views and the styled bars inside
        // initView.
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 布局id
     */
    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 是否设置沉浸式标题栏
     */
    protected boolean isSetTitle() {
        return true;
    }

    /**
     * 标题栏控件id，状态栏高度加在它上面
     */
    protected int getTopTitle() {
        return R.id.app_title;
    }

    /**
     * 软键盘弹出时是否顶起布局
     */
    protected boolean isKeyboardEnable() {
        return true;
    }

    /**
     * 登录完成后进入新页面，并关闭之前的页面
     */
    protected void startActity(Context context, Class<?> cls) {
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so Back
        // from the new screen leaves the app instead of returning.
        startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
