/*
 * Fragment base that calls lazyLoad once per created view: whichever of onViewCreated or
 * setUserVisibleHint comes last with both conditions met triggers it, and onDestroyView resets
 * both flags so a rebuilt view loads again.
 */
package com.altalix.live.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment 基类：视图创建完成且对用户可见时调用一次 lazyLoad，视图重建后再调用一次。
 */
public abstract class LazyBaseFragment extends Fragment {

    /**
     * 子类在 onCreateView 中加载的根布局
     */
    protected View view;

    /**
     * 视图是否已创建
     */
    private boolean isViewCreated;
    /**
     * 当前视图是否已加载过数据
     */
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists, as in a ViewPager; then nothing loads until
        // onViewCreated.
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    private void tryLazyLoad() {
        // Fragments outside a pager keep the default visible hint of true, so they load as soon as
        // the view is created.
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 加载数据
     */
    protected abstract void lazyLoad();
}
