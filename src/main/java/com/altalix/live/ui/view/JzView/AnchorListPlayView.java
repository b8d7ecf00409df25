/*
 * Wraps a video player that starts playing a clip at once, shows a cover image, rounds its corners
 * and forwards taps on lin_view to a listener. onBaseInit inflates the layout and binds
 * myVideoPlayView and lin_view, and setUrl then configures and starts playback. The listener has
 * to be set before setUrl, because setUrl reads it only once, to attach the click handler.
 */
package com.altalix.live.ui.view.JzView;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.MyVideoPlayView;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class AnchorListPlayView extends BaseAppView {
    private final Context context;
    @BindView(R.id.myVideoPlayView)
    MyVideoPlayView myVideoPlayView;
    @BindView(R.id.lin_view)
    View lin_view;
    AnchorListPlayView.OnViewClickListener onViewClickListener;


    public AnchorListPlayView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * An empty url makes this a no-op, so neither playback, the cover nor the click handler is
     * set. When url is non-empty, coverUrl must be non-null, since startsWith is called on it. A
     * cover not starting with "http" is treated as relative and gets the base URL prefixed.
     */
    public void setUrl(String url, String coverUrl) {
        if (ObjectUtils.isNotEmpty(url)) {
            myVideoPlayView.setUp(url, 0);
            // Rounds the corners with a 5 dp radius; the next line's clipping is what makes the
            // rounding visible.
            myVideoPlayView.setOutlineProvider(new JzViewOutlineProvider((float) ViewUtils.dp2px(5.0F)));
            myVideoPlayView.setClipToOutline(true);
            myVideoPlayView.setOnClick(false);
            // Touch on the player itself is switched off; taps are meant to be handled through
            // lin_view below.
            myVideoPlayView.setEnabled(false);
            myVideoPlayView.startVideo();
            if (coverUrl.startsWith("http"))
                GlideUtil.loadLock(context, coverUrl, myVideoPlayView.posterImageView);
            else
                GlideUtil.loadLock(context, UserManager.getBaseUrl() + coverUrl, myVideoPlayView.posterImageView);
            // If no listener is set yet, no handler is attached, and a later
            // setOnViewClickListener has no effect until setUrl runs again.
            if (onViewClickListener != null) {
                lin_view.setOnClickListener(view -> onViewClickListener.onViewClick());
            }
        }
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.anchor_list_play_view);
        ButterKnife.bind(this);
    }

    public void setOnViewClickListener(AnchorListPlayView.OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onViewClick();
    }
}
