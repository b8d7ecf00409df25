package com.altalix.live.ui.view.beauty.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.faceunity.FURenderer;
import com.altalix.live.R;
import com.altalix.live.bean.BeautyParameterModel;
import com.altalix.live.base.BaseAppView;

/**
 * 美颜控制面板: sliders for the skin (磨皮, 美白, 红润) and the face shape (瘦脸, 大眼), which set
 * the beauty renderer's levels (0 to 1). The tabs at the bottom open the sliders of one group; the
 * sliders fold away again with hideBottomLayoutAnimator.
 */
public class BeautyControlView extends BaseAppView {
    private static final int BLUR = 0, COLOR = 1, RED = 2, CHEEK_THINNING = 3, EYE_ENLARGE = 4;
    /**
     * Levels the panel starts with and goes back to on reset, in the order above.
     */
    private static final float[] DEFAULT_LEVELS = {0.7f, 0.3f, 0.3f, 0.4f, 0.4f};

    // Not initialised here: BaseAppView sets them up from its constructor, before field
    // initialisers of this class would run.
    private float[] mLevels;
    private SeekBar[] mSeekBars;
    private View mBottomLayout;
    private View mSkinLayout;
    private View mShapeLayout;
    private TextView mTvSkin;
    private TextView mTvShape;
    private FURenderer mRenderer;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBaseInit() {
        super.onBaseInit();
        setContentView(R.layout.view_beauty_control);
        mLevels = DEFAULT_LEVELS.clone();
        mBottomLayout = findViewById(R.id.ll_beauty_bottom_layout);
        mSkinLayout = findViewById(R.id.ll_beauty_skin);
        mShapeLayout = findViewById(R.id.ll_beauty_shape);
        mTvSkin = findViewById(R.id.tv_beauty_skin);
        mTvShape = findViewById(R.id.tv_beauty_shape);
        mSeekBars = new SeekBar[]{findViewById(R.id.sb_blur_level), findViewById(R.id.sb_color_level),
                findViewById(R.id.sb_red_level), findViewById(R.id.sb_cheek_thinning), findViewById(R.id.sb_eye_enlarge)};
        for (int i = 0; i < mSeekBars.length; i++) {
            final int index = i;
            mSeekBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        mLevels[index] = progress / 100f;
                        apply(index);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        mTvSkin.setOnClickListener(v -> showGroup(true));
        mTvShape.setOnClickListener(v -> showGroup(false));
        syncSeekBars();
    }

    /**
     * 设置美颜管理类: the panel's levels are set on it at once, and kept in BeautyParameterModel
     * for setBeauty to store.
     */
    public void setOnFUControlListener(FURenderer renderer) {
        mRenderer = renderer;
        applyAll();
    }

    /**
     * Sets the levels again, e.g. when the screen comes back with a new camera preview.
     */
    public void onResume() {
        syncSeekBars();
        applyAll();
    }

    /**
     * 重置: back to the starting levels.
     */
    public void reset() {
        mLevels = DEFAULT_LEVELS.clone();
        syncSeekBars();
        applyAll();
    }

    /**
     * Folds the sliders away downwards; the tabs stay.
     */
    public void hideBottomLayoutAnimator() {
        if (mBottomLayout.getVisibility() != VISIBLE) {
            return;
        }
        mBottomLayout.animate().translationY(mBottomLayout.getHeight()).setDuration(200)
                .withEndAction(() -> {
                    mBottomLayout.setVisibility(GONE);
                    mBottomLayout.setTranslationY(0);
                }).start();
        mTvSkin.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        mTvShape.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void showGroup(boolean skin) {
        mSkinLayout.setVisibility(skin ? VISIBLE : GONE);
        mShapeLayout.setVisibility(skin ? GONE : VISIBLE);
        mTvSkin.setTextColor(ContextCompat.getColor(getContext(), skin ? R.color.main_tab : R.color.white));
        mTvShape.setTextColor(ContextCompat.getColor(getContext(), skin ? R.color.white : R.color.main_tab));
        mBottomLayout.animate().cancel();
        mBottomLayout.setTranslationY(0);
        mBottomLayout.setVisibility(VISIBLE);
    }

    private void syncSeekBars() {
        for (int i = 0; i < mSeekBars.length; i++) {
            mSeekBars[i].setProgress(Math.round(mLevels[i] * 100));
        }
    }

    private void applyAll() {
        for (int i = 0; i < mLevels.length; i++) {
            apply(i);
        }
    }

    private void apply(int index) {
        if (mRenderer == null) {
            return;
        }
        float level = mLevels[index];
        switch (index) {
            case BLUR:
                mRenderer.onBlurLevelSelected(level);
                BeautyParameterModel.sBeautyBean.setsBlurLevel(level);
                break;
            case COLOR:
                mRenderer.onColorLevelSelected(level);
                BeautyParameterModel.sBeautyBean.setsColorLevel(level);
                break;
            case RED:
                mRenderer.onRedLevelSelected(level);
                BeautyParameterModel.sBeautyBean.setsRedLevel(level);
                break;
            case CHEEK_THINNING:
                mRenderer.onCheekThinningSelected(level);
                BeautyParameterModel.sBeautyBean.setsCheekThinning(level);
                break;
            case EYE_ENLARGE:
                mRenderer.onEyeEnlargeSelected(level);
                BeautyParameterModel.sBeautyBean.setsEyeEnlarging(level);
                break;
            default:
                break;
        }
    }
}
