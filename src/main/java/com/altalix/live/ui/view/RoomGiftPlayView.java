/*
 * Plays a one-shot SVGA animation for each gift message this room view receives. onMsgGift first
 * notifies the registered listener, then builds a full-size SVGAImageView inside a centred
 * LinearLayout and adds that wrapper to flGift. playGiftAnimation prefers a local file named
 * "<gift id>.svga" in the user's SVGA directory and falls back to the gift's gif URL. Several
 * wrappers can sit in flGift at once; each is removed when its single loop finishes. The fields
 * file, path, view and svgaImageView hold only the latest gift's values and are overwritten on
 * every message.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.altalix.live.R;
import com.altalix.live.bean.SendGiftsBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class RoomGiftPlayView extends RoomView {
    @BindView(R.id.fl_gift)
    FrameLayout flGift;
    /**
     * Result of the last directory scan in playGiftAnimation, reset to null before each scan so a
     * previous gift's file is never reused.
     */
    private File file;
    private View    view;
    private String path;
    private SVGAImageView svgaImageView;

    public RoomGiftPlayView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        super.onBaseInit();
        setContentView(R.layout.view_room_gift_play);
        ButterKnife.bind(this);
    }

    @Override
    public void onMsgGift(CustomGiftMsg msg) {
        super.onMsgGift(msg);
        if (null != callback) {
            callback.onGetGift(msg);
        }
        SendGiftsBean.MsgDataBean.GiftBean gift = msg.getGift();
        if (ObjectUtils.isNotEmpty(gift)) {
            view = createView(gift.getId(), gift.getGif());
            flGift.addView(view);
        }
    }

    /**
     * position is the gift id, matched against file names such as "12.svga"; the returned wrapper
     * is the parent that onFinished later removes from flGift.
     */
    private View createView(int position, String androidGif) {
        svgaImageView = new SVGAImageView(getContext());
        svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams sparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sparams.gravity = Gravity.CENTER;
        svgaImageView.setLayoutParams(sparams);
        // One loop means onFinished fires after a single pass, which is what removes the wrapper.
        svgaImageView.setLoops(1);
        // The animation view has no parent yet at this point; the null-parent check in onFinished
        // covers a finish without a parent.
        playGiftAnimation(svgaImageView, position, androidGif);
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(svgaImageView);
        return linearLayout;
    }

    private void playGiftAnimation(SVGAImageView mSVGAImageView, int position, String url) {
        try {
            SVGAParser mSVGAParser = new SVGAParser(getContext());
            List<File> files = FileUtils.getFile(UserManager.getSvgaPath());
            // clear the match left over from the previous gift
            path = null;
            file = null;
            if (files != null) {
                // Names are compared in full, so for id 12 only "12.svga" matches, not "112.svga".
                for (File file1 : files) {
                    if (file1.getName().equals(position + ".svga")) {
                        path = file1.getPath();
                        file = file1;
                    }
                }
                // The local file wins when found; with no match, or a null file list, the URL path
                // is used.
                if (ObjectUtils.isNotEmpty(path) && ObjectUtils.isNotEmpty(file)) {
                    decodeFromAssets(mSVGAParser, file, path, mSVGAImageView);
                } else {
                    decodeFromURL(mSVGAParser, url, mSVGAImageView);
                }
            } else {
                decodeFromURL(mSVGAParser, url, mSVGAImageView);
            }
        } catch (Exception e) {
        }
        // When the single loop finishes, the wrapper holding this animation view is removed from
        // flGift.
        mSVGAImageView.setCallback(new SVGACallback() {

            @Override
            public void onFinished() {
                try {
                    if (mSVGAImageView.getParent() != null) {
                        flGift.removeView((View) mSVGAImageView.getParent());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });

    }

    private void decodeFromURL(SVGAParser mSVGAParser, String url, SVGAImageView mSVGAParse) {
        try {
            URL u;
            // Values starting with "http" (including "https") are used as-is; anything else is
            // appended directly to the base URL with no separator added.
            if (url.startsWith("http")) {
                u = new URL(url);
            } else {
                u = new URL(UserManager.getBaseUrl() + url);
            }
            mSVGAParser.decodeFromURL(u, new SVGAParser.ParseCompletion() {
                // The URL path wraps the entity in a drawable and starts it, whereas the
                // local-file path uses setVideoItem and stepToFrame(0, true) to play from the
                // first frame.
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    mSVGAParse.setImageDrawable(drawable);
                    mSVGAParse.startAnimation();
                }

                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void decodeFromAssets(SVGAParser mSVGAParser, File file, String path, SVGAImageView view) {

        try {
            // path serves as the parser's cache key; the final true asks the parser to close the
            // file stream after decoding.
            mSVGAParser.decodeFromInputStream(new FileInputStream(file), path, new SVGAParser.ParseCompletion() {
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    view.setVideoItem(svgaVideoEntity);
                    view.stepToFrame(0, true);
                }

                public void onError() {

                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until setCallback is called; onMsgGift checks for null before use.
     */
    private OnGetGiftListener callback;

    public void setCallback(OnGetGiftListener callback) {
        this.callback = callback;
    }

    public interface OnGetGiftListener {
        void onGetGift(CustomGiftMsg customGiftMsg);
    }
}
