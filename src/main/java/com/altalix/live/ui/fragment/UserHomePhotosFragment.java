/*
 * Fragment that inflates a single-image layout and reads a photo URL and a photo list from its
 * arguments. Its lazy-load hook does nothing, and the view binding is released in onDestroy.
 */
package com.altalix.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.UserHomeImage;

import java.util.ArrayList;

public class UserHomePhotosFragment extends LazyBaseFragment {
	@BindView(R.id.image)
	ImageView image;
	private Unbinder bind;
	private String mPhotoUrls;
	private View inflate;

	public static UserHomePhotosFragment newInstance(String photoUrl, ArrayList<UserHomeImage.ContentBean.PhotosBean> BannerList) {
		UserHomePhotosFragment threeFragment = new UserHomePhotosFragment();
		// A freshly constructed fragment has no arguments yet, so this clear step does not run
		// here.
		if (threeFragment.getArguments() != null) {
			threeFragment.getArguments().clear();
		}
		Bundle bundle = new Bundle();
		bundle.putString("mPhotoUrl", photoUrl);
		bundle.putSerializable("mBannerList", BannerList);
		threeFragment.setArguments(bundle);
		return threeFragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.fragment_user_home_photos, container, false);
		bind = ButterKnife.bind(this, inflate);
		// The URL is kept in mPhotoUrls; getArguments must be non-null, so the fragment is meant
		// to be created through newInstance.
		mPhotoUrls = getArguments().getString("mPhotoUrl");
		ArrayList<UserHomeImage.ContentBean.PhotosBean> mBannerList = (ArrayList<UserHomeImage.ContentBean.PhotosBean>) getArguments().getSerializable("mBannerList");

		return inflate;
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// bind stays null if onCreateView never ran.
		if (bind != null) {
			bind.unbind();
		}

	}
}
