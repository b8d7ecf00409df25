/*
 * Shows one photo from its "mPhotoUrl" argument in a PhotoView and closes the host activity when
 * the photo is tapped. Absolute http(s) addresses load as they are; other paths are joined to
 * UserManager.getBaseUrl().
 */
package com.altalix.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.photoview.PhotoView;
import com.altalix.live.utils.GlideUtil;

public class LookPhotosFragment extends LazyBaseFragment {
    @BindView(R.id.iv_image)
    PhotoView iv_image;

    private Unbinder bind;

    public static LookPhotosFragment newInstance(String photoUrl) {
        LookPhotosFragment lookPhotosFragment = new LookPhotosFragment();
        if (lookPhotosFragment.getArguments() != null) {
            lookPhotosFragment.getArguments().clear();
        }
        Bundle bundle = new Bundle();
        bundle.putString("mPhotoUrl", photoUrl);
        lookPhotosFragment.setArguments(bundle);
        return lookPhotosFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_photos, container,false);
        bind = ButterKnife.bind(this, view);
        String mPhotoUrl = getArguments().getString("mPhotoUrl");
        if (ObjectUtils.isNotEmpty(mPhotoUrl)) {
            if (mPhotoUrl.startsWith("http")) {
                GlideUtil.loadLock(getContext(), mPhotoUrl, iv_image);
            } else {
                GlideUtil.loadLock(getContext(), UserManager.getBaseUrl() + mPhotoUrl, iv_image);
            }
        }

        iv_image.enable();
        // A tap closes the whole host activity; the null check covers a tap that arrives after the
        // fragment has detached.
        iv_image.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        });
        return view;
    }

    @Override
    protected void lazyLoad() {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

}
