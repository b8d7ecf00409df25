/*
 * Shows a full-screen, swipeable pager of photos passed in the "photo" extra, starting at the
 * "position" extra. Photos with an empty path get no page, so pager positions can differ from list
 * indexes; toPhotoIndex maps a page back to its list entry. A counter shows the current page over
 * the number of non-empty photos. When the "type" extra is 0, reaching a locked photo that has not
 * been unlocked finishes with result 103, returning that photo and its list index.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.ui.adapter.MyLookPhotosAdapter;
import com.altalix.live.ui.fragment.LookPhotosFragment;
import com.altalix.live.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * desc:查看图片
 */
public class LookPhotosActivity extends BaseActivity {
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;
    @BindView(R.id.lin_finsh)
    LinearLayout lin_finsh;
    private ArrayList<Fragment> mFragment = new ArrayList<>();
    private MyLookPhotosAdapter myLookPhotosAdapter;
    private ArrayList<UserHomeImage.ContentBean.PhotosBean> photoList;
    /**
     * Number of photos with a non-empty path, used as the counter's denominator.
     */
    private int pagerId = 0;
    private int selectedPosition = 0;
    private int type;
    private Dialog loadingDialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_look_photos;
    }

    @Override
    protected int getTopTitle() {
        return R.id.lin_finsh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The portrait lock is applied on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Swipe-to-close is turned off so horizontal swipes only page through photos.
        this.getSwipeBackLayout().setEnableGesture(false);
        StatusBarUtil.checkDeviceHasNavigationBar(this, R.color.black);
        lin_finsh.setOnClickListener(view -> finish());
        inin();
    }

    private void inin() {
        photoList = (ArrayList<UserHomeImage.ContentBean.PhotosBean>) getIntent().getSerializableExtra("photo");
        selectedPosition = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        // With a null or empty list no adapter is set and the counter keeps its layout text.
        if (ObjectUtils.isNotEmpty(photoList)) {
            viewpager.setOffscreenPageLimit(3);
            initPager(photoList);
        }
    }

    private void initPager(final ArrayList<UserHomeImage.ContentBean.PhotosBean> photoList) {
        mFragment.clear();
        // Starts at the full size and drops one per empty path, e.g. 5 photos with 2 empty paths
        // give 3 pages.
        pagerId = photoList.size();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getPhoto_path().equals("")) {
                pagerId--;
            } else {
                mFragment.add(LookPhotosFragment.newInstance(photoList.get(i).getPhoto_path()));
            }
        }
        myLookPhotosAdapter = new MyLookPhotosAdapter(getSupportFragmentManager(), mFragment);
        viewpager.setAdapter(myLookPhotosAdapter);
        // The start position is checked against the full list size, not the page count.
        if (selectedPosition >= 0 && selectedPosition <= photoList.size() - 1) {
            viewpager.setCurrentItem(selectedPosition, false);
        }
        tv_photo_num.setText((viewpager.getCurrentItem() + 1) + "/" + pagerId);
        // The listener is attached after the initial setCurrentItem, so the starting page does not
        // go through the lock check below.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_photo_num.setText((position + 1) + "/" + pagerId);
                // The page number is turned back into a list index before reading lock flags,
                // because empty-path entries have no page.
                int index = toPhotoIndex(photoList, position);
                if (type == 0) {
                    if (photoList.get(index).getIs_lock() == 1) {//已加锁
                        if (photoList.get(index).getHas_unlock() == 0) {//没解过锁
                            Intent intent = new Intent();
                            intent.putExtra("bean", photoList.get(index));
                            intent.putExtra("position", index);
                            setResult(103, intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Counts only non-empty entries until the count equals the page number. For paths ["a", "",
     * "b"] and page 1, "a" raises count to 1, "" is skipped, and "b" matches, giving index 2. If
     * no entry matches, the page number is returned unchanged.
     */
    private int toPhotoIndex(ArrayList<UserHomeImage.ContentBean.PhotosBean> list, int position) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getPhoto_path().equals("")) {
                if (count == position) {
                    return i;
                }
                count++;
            }
        }
        return position;
    }
}
