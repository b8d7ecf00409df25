package com.altalix.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.altalix.live.R;
import com.altalix.live.bean.MsgContentBean;
import com.altalix.live.dialog.VipTipDialog;
import com.altalix.live.ui.activity.VipActivity;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.adapter.P2PWeChatContentAdapter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * View helpers used across the screens: visibility, size and margins, list states, the user's
 * busy state and level badge, and a few small popups.
 */
public class ViewUtils {

    /**
     * BaseQuickAdapter's fade-in row animation.
     */
    private static final int ALPHA_IN = 0x00000001;

    /**
     * Tag of the error or permission view put over a list, so a later one replaces it.
     */
    private static final String STATE_VIEW_TAG = "ViewUtils.stateView";

    // ---- sizes ----

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int px2dp(float px) {
        return SizeUtils.px2dp(px);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * percent (0 to 1) of the screen width, in pixels.
     */
    public static int getScreenWidthPercent(float percent) {
        return (int) (ScreenUtils.getScreenWidth() * percent);
    }

    public static int getScreenHeightPercent(float percent) {
        return (int) (ScreenUtils.getScreenHeight() * percent);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Margins in pixels; does nothing for a view whose parent has no margins.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static void setMarginTop(View view, int top) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            setMargin(view, params.leftMargin, top, params.rightMargin, params.bottomMargin);
        }
    }

    public static void setMarginBottom(View view, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            setMargin(view, params.leftMargin, params.topMargin, params.rightMargin, bottom);
        }
    }

    public static void setPaddingRight(View view, int right) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
    }

    // ---- visibility ----

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The red "new" mark beside the task entry, shown while there is something to collect.
     */
    public static void showNotiy(TextView textView, boolean show) {
        setVisibleOrGone(textView, show);
    }

    // ---- adding and removing views ----

    public static void addView(ViewGroup parent, ViewGroup.LayoutParams params, View view) {
        removeView(view);
        parent.addView(view, params);
    }

    /**
     * Takes view out of its parent, if it has one.
     */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Makes view the only child of parent, moving it from any other parent.
     */
    public static void replaceView(ViewGroup parent, View view) {
        if (view.getParent() == parent && parent.getChildCount() == 1) return;
        removeView(view);
        parent.removeAllViews();
        parent.addView(view);
    }

    // ---- looks ----

    public static void setTextViewColorResId(TextView textView, int colorResId) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorResId));
    }

    /**
     * Whether imageView currently shows the drawable resource drawableId (e.g. the open or closed
     * eye of a password field).
     */
    public static boolean isSameId(Context context, ImageView imageView, int drawableId) {
        Drawable current = imageView.getDrawable();
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        return current != null && drawable != null && current.getConstantState() != null
                && current.getConstantState().equals(drawable.getConstantState());
    }

    /**
     * Dims each view while a finger is on it; clicks still go through.
     */
    public static void pressedView(View... views) {
        for (View view : views) {
            if (view == null) continue;
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            });
        }
    }

    /**
     * Lets the rows of a list fade in as they appear.
     */
    public static void showAdapterAnimation(BaseQuickAdapter adapter) {
        adapter.openLoadAnimation(ALPHA_IN);
    }

    /**
     * The level badge: drawable "lv" + level, or nothing for a level without one.
     */
    public static void vip(Context context, ImageView imageView, int level) {
        int id = context.getResources().getIdentifier("lv" + level, "drawable", context.getPackageName());
        if (id != 0) {
            imageView.setImageResource(id);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * A hidden user's ID: the first and last digit kept, the rest as stars, e.g. 1234567 as
     * 1*****7.
     */
    public static String replaceUid(int uid) {
        String id = String.valueOf(uid);
        if (id.length() <= 2) return id;
        StringBuilder builder = new StringBuilder().append(id.charAt(0));
        for (int i = 1; i < id.length() - 1; i++) {
            builder.append('*');
        }
        return builder.append(id.charAt(id.length() - 1)).toString();
    }

    // ---- the busy state: 1 free, 2 chatting, 3 do not disturb, 5 live, anything else offline ----

    private static String stateText(int isBusy) {
        switch (isBusy) {
            case 1:
                return "空闲";
            case 2:
                return "聊天中";
            case 3:
                return "勿扰";
            case 5:
                return "直播中";
            default:
                return "离线";
        }
    }

    /**
     * The state icon; 2 and 5 share the chatting icon.
     */
    public static void setBusy(int isBusy, ImageView imageView) {
        switch (isBusy) {
            case 1:
                imageView.setImageResource(R.drawable.draw_icon_user_free);
                break;
            case 2:
            case 5:
                imageView.setImageResource(R.drawable.draw_icon_user_chatting);
                break;
            case 3:
                imageView.setImageResource(R.drawable.draw_icon_user_not_wurao);
                break;
            default:
                imageView.setImageResource(R.drawable.draw_icon_user_not_disturb);
        }
    }

    public static void setState(int isBusy, TextView textView) {
        textView.setText(stateText(isBusy));
    }

    /**
     * The state text in its colour: green when free, the main colour while chatting or live, grey
     * otherwise.
     */
    public static void setAnchorState(Context context, int isBusy, TextView textView) {
        textView.setText(stateText(isBusy));
        int color = isBusy == 1 ? R.color.green : (isBusy == 2 || isBusy == 5) ? R.color.main_tab : R.color.gray;
        textView.setTextColor(ContextCompat.getColor(context, color));
    }

    // ---- list states ----

    /**
     * Shows emptyView when the adapter holds no rows and hides it otherwise, and ends the refresh
     * and load-more that brought the result.
     */
    public static void showEmoy(BaseQuickAdapter adapter, RefreshLayout refreshLayout, LinearLayout emptyView) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (emptyView != null) {
            setVisibleOrGone(emptyView, adapter == null || adapter.getData().isEmpty());
        }
    }

    /**
     * A failed load: ends the refresh and load-more. When the list has rows the message is only
     * toasted; when it is empty (or there is no list) a view with the message covers frameLayout,
     * and tapping it removes it and calls retry.
     */
    public static void setHttpErrorView(BaseQuickAdapter adapter, String msg, FrameLayout frameLayout,
                                        RefreshLayout refreshLayoutTop, RefreshLayout refreshLayoutBottom,
                                        View.OnClickListener retry) {
        if (refreshLayoutTop != null) refreshLayoutTop.finishRefresh();
        if (refreshLayoutBottom != null) refreshLayoutBottom.finishLoadMore();
        if (adapter != null && !adapter.getData().isEmpty()) {
            ToastUtils.showShort(msg);
            return;
        }
        showStateView(frameLayout, (msg == null ? "加载失败" : msg) + "\n点击重试", view -> {
            frameLayout.removeView(view);
            retry.onClick(view);
        });
    }

    /**
     * Location is off or not allowed: hides the list and covers frameLayout with a hint; tapping
     * it brings the list back and calls listener (which opens the settings).
     */
    public static void setPerView(FrameLayout frameLayout, SmartRefreshLayout refreshLayout, View.OnClickListener listener) {
        if (refreshLayout != null) setGone(refreshLayout);
        showStateView(frameLayout, "需要定位服务和定位权限才能查看附近的人\n点击去开启", view -> {
            frameLayout.removeView(view);
            if (refreshLayout != null) setVisible(refreshLayout);
            listener.onClick(view);
        });
    }

    private static void showStateView(FrameLayout frameLayout, String text, View.OnClickListener onClick) {
        View old = frameLayout.findViewWithTag(STATE_VIEW_TAG);
        if (old != null) frameLayout.removeView(old);
        TextView stateView = new TextView(frameLayout.getContext());
        stateView.setTag(STATE_VIEW_TAG);
        stateView.setText(text);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextSize(15);
        stateView.setLineSpacing(0, 1.4f);
        stateView.setTextColor(ContextCompat.getColor(frameLayout.getContext(), R.color.text_content));
        stateView.setBackgroundColor(ContextCompat.getColor(frameLayout.getContext(), R.color.bg_activity));
        stateView.setOnClickListener(onClick);
        frameLayout.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---- popups ----

    /**
     * The prompt for a VIP-only feature; confirming opens the VIP page, which after a purchase goes
     * on according to type (1 price settings, 2 say hello).
     */
    public static void showRechargeVipDialog(Context context, String text, int type) {
        VipTipDialog dialog = new VipTipDialog(context, text);
        dialog.onVipOnClick(() -> {
            Intent intent = new Intent(context, VipActivity.class).putExtra("type", type);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
        dialog.show();
    }

    /**
     * A "删除" bubble where the finger was (rawX, rawY) on a long-pressed chat message; tapping it
     * deletes the message at position from the chat history and from the list.
     */
    public static void showDeletedPop(Activity activity, P2PWeChatContentAdapter adapter, View anchor, int position, int rawX, int rawY) {
        TextView delete = new TextView(activity);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(14);
        int padding = SizeUtils.dp2px(12);
        delete.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(SizeUtils.dp2px(4));
        delete.setBackground(background);

        PopupWindow popupWindow = new PopupWindow(delete, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        delete.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (position < 0 || position >= adapter.getData().size()) return;
            MsgContentBean item = adapter.getItem(position);
            if (item != null && item.getImMessage() != null) {
                IMHelper.deletChat(item.getImMessage());
            }
            adapter.remove(position);
        });
        // Shown just above the touch point.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, rawX, rawY - SizeUtils.dp2px(48));
    }
}
