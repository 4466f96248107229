/*
 * Shows an image from the intent with a named effect and opens the watermark dialog over it.
 * onCreate decodes the data Uri into the effect view, passes the "effect" extra, and lets a tap on
 * the view reopen the dialog. From onStart to onStop the activity listens on the app bus and
 * redraws the view when the dialog reports it closed.
 */
package com.dratavia.camera;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dratavia.camera.editor.dialog.watermark.WaterMarkChoiceDialogFragment;
import com.dratavia.camera.editor.filtereffect.EffectImageView;
import com.dratavia.camera.event.BasePostEvent;
import com.dratavia.camera.event.EventBus;
import com.dratavia.camera.util.UmengAnalysisHelper;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private EffectImageView mEffectImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEffectImageView = new EffectImageView(this);
        setContentView(mEffectImageView);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // decodeStream yields null for bytes it cannot decode, so the view may receive a
                // null image.
                mEffectImageView.setImage(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // A failed open leaves the view without an image, and the activity still starts.
                e.printStackTrace();
            }
        }
        // getStringExtra gives null when the extra is absent.
        mEffectImageView.setCurrentEffect(getIntent().getStringExtra("effect"));
        mEffectImageView.setOnClickListener(this);
        // Only on a first launch: after recreation the fragment manager restores the earlier
        // dialog, so calling here would stack a second one.
        if (savedInstanceState == null) {
            onClick(mEffectImageView);
        }
    }

    @Override
    public void onClick(View v) {
        new WaterMarkChoiceDialogFragment().show(getSupportFragmentManager(), "watermark");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so the bus holds no reference to a stopped activity.
        EventBus.getEventBus().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getEventBus().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalysisHelper.onPageStart(getClass().getSimpleName());
        UmengAnalysisHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        UmengAnalysisHelper.onPageEnd(getClass().getSimpleName());
        UmengAnalysisHelper.onPause(this);
        super.onPause();
    }

    /**
     * The bus finds this method by its name onEvent, so it must stay public and keep that name.
     */
    public void onEvent(BasePostEvent event) {
        // Code 6: the watermark dialog was dismissed.
        if (event.eventCode == 6) {
            mEffectImageView.requestRender();
        }
    }
}
