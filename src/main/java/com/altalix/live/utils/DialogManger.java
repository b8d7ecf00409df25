package com.altalix.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;
import java.util.TreeMap;

/**
 * 启动弹窗队列: the dialogs that come up on their own after start (update 1, registration gift 2,
 * advertisement 4, sign-in 5, sign-in success 6, yesterday's stars 7, notification check 8) are
 * shown one at a time, the lowest key first. Each dialog removes itself when it leaves its window,
 * and the next one then shows.
 */
public class DialogManger {

    private static DialogManger instance;

    private final TreeMap<Integer, Dialog> dialogs = new TreeMap<>();
    private Dialog showing;

    public static synchronized DialogManger getInstance() {
        if (instance == null) {
            instance = new DialogManger();
        }
        return instance;
    }

    /**
     * Queues dialog under key, replacing one queued under the same key, and shows it at once when
     * no other queued dialog is showing.
     */
    public void addDialog(int key, Dialog dialog) {
        if (dialog == null) return;
        dialogs.put(key, dialog);
        showNext();
    }

    /**
     * Takes dialog out of the queue if it is the one under key, then shows the next one.
     */
    public void removeDialog(int key, Dialog dialog) {
        if (dialogs.get(key) == dialog) {
            dialogs.remove(key);
        }
        if (showing == dialog) {
            showing = null;
        }
        showNext();
    }

    /**
     * Whether a dialog is queued or showing under key.
     */
    public boolean isContains(int key) {
        return dialogs.containsKey(key);
    }

    /**
     * Dialogs whose activity has gone are dropped, since they can no longer be shown.
     */
    private void showNext() {
        if (showing != null && showing.isShowing()) return;
        showing = null;
        while (!dialogs.isEmpty()) {
            Map.Entry<Integer, Dialog> entry = dialogs.firstEntry();
            Dialog dialog = entry.getValue();
            Activity activity = activityOf(dialog.getContext());
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                dialogs.remove(entry.getKey());
                continue;
            }
            showing = dialog;
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
