/*
 * Shows a dialog pinned to the bottom of the screen that pages through watermark categories loaded
 * from the database, with one child fragment per category and a tab indicator linked to the pager.
 * Callers set the dialog type, the starting category and the bottom offset before it is shown.
 * onCreate loads the config, onCreateView builds the pager and buttons, and onStart sizes and
 * places the window. The back button slides the content panel down, and selecting a page slides it
 * back in. Cancel and save both dismiss the dialog, which then posts an event on the shared event
 * bus.
 */
package com.dratavia.camera.editor.dialog.watermark;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dratavia.camera.R;
import com.dratavia.camera.bean.WaterMarkCategoryInfo;
import com.dratavia.camera.bean.WaterMarkConfigInfo;
import com.dratavia.camera.editor.fragment.WaterMarkChoiceFragment;
import com.dratavia.camera.event.BasePostEvent;
import com.dratavia.camera.event.EventBus;
import com.dratavia.camera.util.DisplayHelper;
import com.dratavia.camera.util.UmengAnalysisHelper;
import com.dratavia.camera.util.WaterMarkHelper;
import com.dratavia.widget.viewpagerindicator.IconPagerAdapter;
import com.dratavia.widget.viewpagerindicator.TabPageIndicator;

public class WaterMarkChoiceDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Category config read in initData. It stays null if loading fails, and the adapter's getCount
     * then reports zero pages.
     */
    private WaterMarkConfigInfo mWaterMarkConfigInfo;
    /**
     * 弹窗类型
     */
    private int dialog_type = 0;
    /**
     * 初始化显示水印下标
     */
    private int offsetIndex = 0;
    /**
     * 距离父容器底部的高度
     */
    private int layoutToButtom = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom dialog style with no title bar; setStyle only takes effect before the dialog is
        // created, so it belongs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyleBottom);
        // Loaded here so the adapter built in onCreateView has data. A failed load is only
        // printed, and the dialog opens with no pages.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size and gravity are applied here because the dialog's window exists only once the
        // dialog has been created.
        setAttribute(this);
    }

    public void setDialogType(int type) {
        // Copied into each page's arguments under "dtype", so it must be set before the pager
        // creates its fragments.
        dialog_type = type;
    }

    /**
     * 设置显示在父容器的底部对齐
     *
     * @param layoutToButtom 在父容器中对齐距离底部高度
     */
    public void setMarginButtom(int layoutToButtom) {
        // Read only by setAttribute, so a new value shows the next time onStart runs.
        this.layoutToButtom = layoutToButtom;
    }

    /**
     * 从选中的水印分类开始打开水印，栗子：0代表第一个水印分类,1代表第二个水印分类
     *
     * @param aOffsetIndex 水印分类下标
     */
    public void setShowWaterMarkOffsetIndex(int aOffsetIndex) {
        // Read only in onCreateView, so it must be set before the view is built to have any
        // effect.
        this.offsetIndex = aOffsetIndex;
    }

    protected void setAttribute(DialogFragment dlgf) {
        //修改dialog freagment的宽高
        Window window = dlgf.getDialog().getWindow();
        if (window != null) {
            // Full screen width and three quarters of the screen height minus 80 pixels, e.g. a
            // 1920-pixel-tall screen gives 1440 - 80 = 1360.
            window.setLayout(DisplayHelper.getScreenWidth(), (int) (DisplayHelper.getScreenHeight() * 3.0f / 4 - 80));
            //设置弹窗透明度
            WindowManager.LayoutParams p = window.getAttributes();
            p.alpha = 1.0f;
            p.gravity = Gravity.BOTTOM;
            // With Gravity.BOTTOM, y counts upward from the bottom edge, so layoutToButtom raises
            // the dialog by that many pixels.
            p.y = layoutToButtom;
            window.setAttributes(p);
        }

    }

    /**
     * Panel moved by hideContent and showContent; it is assigned in onCreateView, so those two
     * must not run before the view exists.
     */
    private LinearLayout mark_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_water_mark_choice_setting, container);
        // Uses the child fragment manager, so the category pages belong to this dialog rather than
        // to the activity.
        FragmentPagerAdapter adapter = new WaterMarkChoiceAdapter(getChildFragmentManager());
        //--上框操作
        Button back_btn = view.findViewById(R.id.back_btn);
        edit_button_cancel = view.findViewById(R.id.edit_button_cancel);
        edit_button_save = view.findViewById(R.id.edit_button_save);
        //内容操作
        mark_content = view.findViewById(R.id.mark_content);
        //对应点击事件
        back_btn.setOnClickListener(this);
        edit_button_save.setOnClickListener(this);
        edit_button_cancel.setOnClickListener(this);

        ViewPager mPager = view.findViewById(R.id.watermark_pager_vp);
        mPager.setAdapter(adapter);

        TabPageIndicator mIndicator = view.findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Opens on the category given to setShowWaterMarkOffsetIndex; 0 is the first category.
        mIndicator.setCurrentItem(offsetIndex);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change slides the content panel back into view, undoing an earlier
                // back-button hide.
                showContent();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return view;
    }

    public void initData() {
        try {
            // Needs an attached activity for the database read, which holds when called from
            // onCreate.
            mWaterMarkConfigInfo = WaterMarkHelper.getWaterMarkConfigInfoFromDB(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posts event code 6 with no payload on every dismissal, whether it comes from cancel,
        // save or any other way of closing.
        EventBus.getEventBus().post(new BasePostEvent(6, null));
    }


    /**
     * Builds a WaterMarkChoiceFragment for each entry of the config's photo_watermark list and
     * supplies the indicator's tab titles. It reads the outer config field directly, so it depends
     * on the data loaded in onCreate.
     */
    class WaterMarkChoiceAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private FragmentManager fm;

        public WaterMarkChoiceAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // No null check: this runs only when getCount is above zero, which requires a loaded
            // config.
            WaterMarkCategoryInfo aWaterMarkCategoryInfo = mWaterMarkConfigInfo.content.photo_watermark.get(position);
            Bundle bundle = new Bundle();
            // The category object and the dialog type reach the page through this bundle under
            // these two keys.
            bundle.putSerializable("WaterMarkCategoryInfo", aWaterMarkCategoryInfo);
            bundle.putInt("dtype", dialog_type);
            return WaterMarkChoiceFragment.newInstance(bundle);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int mCount = mWaterMarkConfigInfo.content.photo_watermark.size();
            // The index is taken modulo the list size, e.g. position 5 with 3 categories shows the
            // title at index 2.
            return mWaterMarkConfigInfo.content.photo_watermark.get(position % mCount).category;
        }

        @Override
        public WaterMarkCategoryInfo getPageCategoryInfo(int position) {
            return mWaterMarkConfigInfo.content.photo_watermark.get(position);
        }

        @Override
        public int getIconResId(int index) {
            // Tabs carry no icons: every tab gets resource id -1 here and a null drawable below.
            return -1;
        }

        @Override
        public int getCount() {
            // Zero pages when loading failed keeps getItem and getPageTitle from ever touching a
            // null config.
            return mWaterMarkConfigInfo == null ? 0 : mWaterMarkConfigInfo.content.photo_watermark.size();
        }

        @Override
        public Drawable getIconDrawable(int index) {
            return null;
        }
    }

    private Button edit_button_cancel, edit_button_save;

    void hideContent() {
        // Slides the panel down by its own height over 500 ms, e.g. from 0 to 400 for a 400-pixel
        // panel. A panel that has not been laid out has height 0 and does not move.
        float mTrans = mark_content.getHeight();
        ObjectAnimator.ofFloat(mark_content, "translationY", 0, mTrans).setDuration(500).start();
    }

    void showContent() {
        // Starts the panel one height above its resting place and slides it to 0 over 500 ms, e.g.
        // from -400 to 0.
        float mTrans = -mark_content.getHeight();
        ObjectAnimator.ofFloat(mark_content, "translationY", mTrans, 0).setDuration(500).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                // Sent only when developer mode is off, as UmengAnalysisHelper.onEvent checks. The
                // dialog stays open.
                UmengAnalysisHelper.onEvent(getActivity(), "watermark_back");
                hideContent();
                break;
            // Cancel and save both just close the dialog; onDismiss then posts the bus event.
            case R.id.edit_button_cancel:
                dismiss();
                break;
            case R.id.edit_button_save:
                dismiss();
                break;

            default:
                break;
        }
    }
}
