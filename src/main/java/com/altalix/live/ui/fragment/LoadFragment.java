/*
 * Shows one full-screen picture page, taken from a drawable resource id in its arguments. Only the
 * page at position 2 shows iv_load, whose click opens LoginActivity and finishes the host
 * activity. ButterKnife binds the views in onCreateView before initView reads them.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.ui.activity.LoginActivity;
import com.altalix.live.utils.ViewUtils;

public class LoadFragment extends LazyBaseFragment {
    @BindView(R.id.iv_image)
    public ImageView imageView;
    @BindView(R.id.iv_load)
    public ImageView iv_load;


    private Unbinder bind;

    public static LoadFragment newInstance(int photoUrl, int position) {
        LoadFragment loadFragment = new LoadFragment();
        // A fragment that has just been constructed has no arguments yet, so this clear runs only
        // if arguments already exist.
        if (loadFragment.getArguments() != null) {
            loadFragment.getArguments().clear();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("image", photoUrl);
        bundle.putInt("position", position);
        loadFragment.setArguments(bundle);
        return loadFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_load, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {
    }

    private void initView() {
        // The "image" argument holds a drawable resource id, which is set directly on imageView.
        int photoUrl = getArguments().getInt("image");
        int position = getArguments().getInt("position");
        imageView.setImageResource(photoUrl);
        // Only position 2 makes iv_load visible; other positions keep whatever visibility the
        // layout gives it.
        if (position == 2) {
            iv_load.setVisibility(View.VISIBLE);
        }
        ViewUtils.pressedView(iv_load);

    }

    @OnClick(R.id.iv_load)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_load:
                // Finishing the host after starting LoginActivity keeps this screen from coming
                // back when the user presses back.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields; it runs after super.onDestroy.
        if (bind != null) {
            bind.unbind();
        }
    }
}
