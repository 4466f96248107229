/*
 * Robolectric tests that start the manifest's launcher activity with a generated 40x30 PNG and an
 * effect name. They then work the watermark dialog through its views and check what reached the
 * analytics log and the app bus. Helpers find the dialog by its "watermark" tag after idling the
 * main looper, so pending fragment transactions have run.
 */
package com.dratavia.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratavia.camera.application.MainApplication;
import com.dratavia.camera.editor.dialog.watermark.WaterMarkChoiceDialogFragment;
import com.dratavia.camera.editor.filtereffect.EffectImageView;
import com.dratavia.camera.event.EventBus;
import com.dratavia.camera.event.EventBusTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Starts the manifest's launcher activity as Android would, with a 40x30 image. */
    private EffectImageView start(String effect) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cache dir is writable under Robolectric; the quality value is ignored for PNG.
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Resolving the launcher from the manifest makes the test fail if MainActivity is not the
        // launcher, since the cast below would throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setData(Uri.fromFile(file)).putExtra("effect", effect);
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, so with no saved state onCreate has already
        // opened the dialog.
        activity = (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
        // setContentView put the effect view as the first child of the content frame.
        return (EffectImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private WaterMarkChoiceDialogFragment dialog() {
        // show() commits its transaction later, so the looper must run before lookup; after a
        // dismissal this returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (WaterMarkChoiceDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watermark");
    }

    private void tap(int id) {
        dialog().getView().findViewById(id).performClick();
    }

    /** The dialog's tab titles, then the category of its current page. */
    private String shown() {
        // Example: three tabs and page 0 give "Time Place Mood Time".
        ViewGroup tabs = (ViewGroup) dialog().getView().findViewById(R.id.indicator);
        String shown = "";
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += ((TextView) tabs.getChildAt(i)).getText() + " ";
        }
        ViewPager pager = (ViewPager) dialog().getView().findViewById(R.id.watermark_pager_vp);
        // The tag FragmentPagerAdapter gives the fragment it creates for a position.
        String tag = "android:switcher:" + R.id.watermark_pager_vp + ":" + pager.getCurrentItem();
        return shown + ((TextView) dialog().getChildFragmentManager().findFragmentByTag(tag).getView()).getText();
    }

    private static String reports() {
        // Reads the analytics calls that were logged under the tag MobclickAgent.
        return ShadowLog.getLogsForTag("MobclickAgent").toString();
    }

    @Test
    public void start() throws Exception {
        EffectImageView view = start("android.media.effect.effects.SepiaEffect");
        Bitmap image = view.getFilteredBitmap();
        System.out.println("Screen: a " + image.getWidth() + "x" + image.getHeight() + " image; watermark tabs and page: " + shown());
        assertSame(activity.getApplication(), MainApplication.getInstance());
        // Only the area is checked, so 40x30 and 30x40 (1200 pixels) both pass.
        assertEquals(40 * 30, image.getWidth() * image.getHeight());
        assertTrue(dialog().getDialog().isShowing());
        // onResume reports the activity's simple class name.
        assertTrue(reports().contains("onPageStart[MainActivity]"));
        assertEquals("android.media.effect.effects.SepiaEffect", view.getCurrentEffect());
    }

    @Test
    public void watermarkDialog() throws Exception {
        EffectImageView view = start(null);
        // The dialog opens on the first category, Time.
        assertEquals("Time Place Mood Time", shown());
        ((ViewGroup) dialog().getView().findViewById(R.id.indicator)).getChildAt(2).performClick();
        // Tapping the third tab moved the pager to Mood.
        assertEquals("Time Place Mood Mood", shown());
        tap(R.id.back_btn);
        assertTrue(reports().contains(", watermark_back]"));

        EventBusTest.Recorder recorder = new EventBusTest.Recorder();
        EventBus.getEventBus().register(recorder);
        // Saving closes the dialog and posts code 6 with no Bundle, which the activity redraws on.
        tap(R.id.edit_button_save);
        assertNull(dialog());
        EventBus.getEventBus().unregister(recorder);
        assertEquals("[6, null]", recorder.events.toString());
        // The dialog did not stop the activity, so it stays subscribed.
        assertTrue(EventBus.getEventBus().isRegistered(activity));

        // A tap on the view reopens the dialog through onClick.
        view.performClick();
        tap(R.id.edit_button_cancel);
        assertNull(dialog());

        WaterMarkChoiceDialogFragment dialog = new WaterMarkChoiceDialogFragment();
        // Offset 1 makes the dialog open on Place.
        dialog.setShowWaterMarkOffsetIndex(1);
        dialog.setMarginButtom(50);
        dialog.show(activity.getSupportFragmentManager(), "watermark");
        assertEquals("Time Place Mood Place", shown());
        // The adapter has at least six positions, and position 5 is titled Mood like the third
        // tab.
        assertEquals("Mood", ((ViewPager) dialog.getView().findViewById(R.id.watermark_pager_vp)).getAdapter().getPageTitle(5));
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // The bottom margin becomes the window's y offset from the bottom.
        assertEquals(50, params.y);

        // Emptying the table makes the helper find no row, and the next dialog shows no tabs.
        activity.openOrCreateDatabase("watermark.db", 0, null).delete("watermark_config", null, null);
        new WaterMarkChoiceDialogFragment().show(activity.getSupportFragmentManager(), "watermark");
        assertEquals(0, ((ViewGroup) dialog().getView().findViewById(R.id.indicator)).getChildCount());
    }
}
