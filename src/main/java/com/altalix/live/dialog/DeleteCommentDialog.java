/*
 * Shows a bottom-aligned sheet with one delete action and a cancel action. The delete row is
 * labelled for a post when type is 1 and for a comment otherwise. The type and position given to
 * the constructor are stored unchanged. They are handed back through CommentDeleteOnClick.delete
 * when the delete row is tapped, so the caller can find the item to remove.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;

/**
 * 删除动态或评论的对话框
 **/
public class DeleteCommentDialog extends Dialog implements View.OnClickListener {

    private final Activity contexts;
    private View view;
    private TextView report, cancle;
    private CommentDeleteOnClick commentDeleteOnClick;
    private int types, positions;

    public DeleteCommentDialog(Activity contexts, int type, int position) {
        super(contexts, R.style.TalkPhotoDialogStyle);
        this.contexts = contexts;
        types = type;
        positions = position;
        init();
    }

    private void init() {
        view = LayoutInflater.from(contexts).inflate(R.layout.remove_black_item, null);
        setContentView(view);
        report = view.findViewById(R.id.tv_report);
        cancle = view.findViewById(R.id.tv_cancle);
        // Only type 1 gets the post label; any other value, including 0 or a negative number,
        // falls to the comment label.
        if (types == 1) {
            report.setText("删除动态");
        } else {
            report.setText("删除此条评论");
        }
        report.setOnClickListener(this);
        cancle.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report:
                // Without a callback set, tapping delete does nothing and the dialog stays open;
                // with one, the callback runs first and the dialog is dismissed afterwards.
                if (ObjectUtils.isNotEmpty(commentDeleteOnClick)) {
                    commentDeleteOnClick.delete(types, positions);
                    dismiss();
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public void setCommentDeleteOnClick(CommentDeleteOnClick commentDeleteOnClick) {
        this.commentDeleteOnClick = commentDeleteOnClick;
    }

    public interface CommentDeleteOnClick {
        void delete(int type, int positions);
    }

}
