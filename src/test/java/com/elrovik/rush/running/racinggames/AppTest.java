/*
 * Robolectric tests of the app in a simulated Android: ad flows through AdManager, the string
 * lookup, the web page screen, the notification receiver and the file provider. The AdColony
 * classes used here fill each request at once on the calling thread, so a show call's events are
 * already recorded when it returns. Because AdManager is one shared instance, each ad test starts
 * an activity first. Expiry is tested by advancing the main looper's clock rather than by waiting.
 */
package com.elrovik.rush.running.racinggames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.ixdaro.ad.AdManager;
import com.ixdaro.ad.adapter.AdColonyAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * What an ad that opens and closes reports: onStart, then onFinish with an empty JSON object,
     * which prints as {}.
     */
    private static final List<String> SHOWN = Arrays.asList("start", "finish {}");

    /**
     * Keeps the callbacks in call order; onFinish appends the result's JSON text, so a granted
     * reward reads as finish {"Status":true}.
     */
    static class Recorder implements AdManager.AdCallBack {
        final List<String> events = new ArrayList<>();

        @Override public void onStart(JSONObject result) { events.add("start"); }

        @Override public void onFinish(JSONObject result) { events.add("finish " + result); }

        @Override public void onClick(JSONObject result) { events.add("click"); }
    }

    /**
     * setup() runs create, start, resume and visible, so onCreate has run by the time it returns;
     * each call makes a new activity.
     */
    private static ActivityController<AppActivity> start() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Moves the main looper's clock an hour ahead and runs every task that falls due in that time,
     * such as the interstitial expiry posted with postDelayed.
     */
    private static void waitAnHour() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
    }

    private static Recorder showInter() {
        Recorder callBack = new Recorder();
        AdManager.ins().showInter(callBack);
        return callBack;
    }

    @Test
    public void appStartRegistersConfiguresAndPreloadsAdColony() {
        start();
        // Shown at once: a load started by the show call would not show it.
        assertEquals(SHOWN, showInter().events);
    }

    @Test
    public void getVReadsTheAppStringResource() {
        start();
        assertEquals("Rush Running Racing", AppActivity.getV(R.string.app_name));
    }

    @Test
    public void bannerShowsAtTheBottomReportsTheTapAndIsReplacedWhenHidden() {
        AppActivity activity = start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Recorder callBack = new Recorder();
        AdManager.ins().showBanner(callBack);
        // The banner is taken as the content view's last child, so a show must add it after the
        // activity's own content.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The cast requires FrameLayout params, and the banner must sit at the bottom centre over
        // the content.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        banner.performClick();
        AdManager.ins().hideBanner();
        // Hiding must detach the banner; the expected events put the finish after the click, so it
        // is hiding that reports the finish.
        assertNull(banner.getParent());
        assertEquals(Arrays.asList("start", "click", "finish {}"), callBack.events);

        Recorder next = new Recorder();
        AdManager.ins().showBanner(next);
        assertEquals(Arrays.asList("start"), next.events);
        assertNotSame(banner, content.getChildAt(content.getChildCount() - 1));
        AdManager.ins().hideBanner();

        // A fresh adapter that is never added to AdManager, so only this test drives it.
        AdColonyAdapter adapter = new AdColonyAdapter();
        Recorder pending = new Recorder();
        adapter.showBanner(pending); // asked for before anything loads: shown once the banner fills
        adapter.initAd(activity);
        adapter.loadBannerAds();
        assertEquals(Arrays.asList("start"), pending.events);
    }

    @Test
    public void interstitialShowsAndTheNextOneIsLoaded() {
        start();
        assertEquals(SHOWN, showInter().events);
        // A second show straight after the first must also succeed, so a new interstitial is
        // loaded after each show.
        assertEquals(SHOWN, showInter().events);
        waitAnHour(); // the loaded one expires and is replaced
        assertEquals(SHOWN, showInter().events);
    }

    @Test
    public void rewardedVideoIsReadyAndReportsTheReward() throws Exception {
        start();
        assertTrue(AdManager.ins().isVideoReady());
        Recorder callBack = new Recorder();
        AdManager.ins().showVideo(callBack);
        // The reward reaches the callback as the Status field of the finish result.
        assertEquals(Arrays.asList("start", "finish {\"Status\":true}"), callBack.events);

        // Reads, through reflection, the listener the adapter registered, so the test can wrap it.
        Field field = AdColony.class.getDeclaredField("sRewardListener");
        field.setAccessible(true);
        AdColonyRewardListener listener = (AdColonyRewardListener) field.get(null);
        // The wrapper hands that listener a reward whose success() is false, the default value of
        // its flag.
        AdColony.setRewardListener(reward -> listener.onReward(new AdColonyReward())); // not granted
        Recorder denied = new Recorder();
        AdManager.ins().showVideo(denied);
        assertEquals(Arrays.asList("start", "finish {\"Status\":false}"), denied.events);

        waitAnHour(); // the loaded video expires: a show call loads a new one for the next
        AdManager.ins().showVideo(new Recorder());
        Recorder next = new Recorder();
        AdManager.ins().showVideo(next);
        // The show after the reload must report exactly what the first video did.
        assertEquals(callBack.events, next.events);
    }

    @Test
    public void destroyingTheActivityReleasesTheAds() {
        // destroy() runs pause, stop and destroy; after that a show must give no events at all.
        start().destroy();
        assertTrue(showInter().events.isEmpty());
    }

    @Test
    public void adapterWithoutAppIdOrWithEmptyKeysLoadsNothing() throws Exception {
        AppActivity activity = start().get();
        // getConfig returns the live object, so editing this section changes what the next initAd
        // reads.
        JSONObject section = AdManager.ins().getConfig().getJSONObject("AdColony");
        section.remove("appId");
        // First pass: no appId. Second pass: an appId but all three keys empty. Neither pass may
        // load or show anything.
        for (int i = 0; i < 2; i++) {
            AdColonyAdapter adapter = new AdColonyAdapter();
            adapter.initAd(activity);
            Recorder callBack = new Recorder();
            for (int show = 0; show < 2; show++) { // a second show would show what the first loaded
                adapter.showBanner(callBack);
                adapter.showInter(callBack);
                adapter.showVideo(callBack);
            }
            assertFalse(adapter.isVideoReady());
            assertTrue(callBack.events.isEmpty());
            // Sets up the second pass; it runs after each pass's checks, so the first pass still
            // lacks appId.
            section.put("appId", "app1").put("bannerKey", "").put("interKey", "").put("videoKey", "");
        }
    }

    @Test
    public void webViewLoadsTheGivenUrl() {
        // Using two URLs in turn shows that the page comes from the intent and not from a fixed
        // address.
        for (String url : new String[] {"https://example.com/a", "https://example.com/b"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebView.class).putExtra("url", url);
            ViewGroup content = Robolectric.buildActivity(AppWebView.class, intent).setup().get().findViewById(android.R.id.content);
            assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        }
    }

    @Test
    public void notificationBroadcastPostsANotificationThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        // Two ids, so both notifications must stay posted side by side.
        for (int id = 1; id <= 2; id++) {
            context.sendBroadcast(new Intent(context, AppNotification.class)
                    .putExtra("id", id).putExtra("title", "Title " + id).putExtra("content", "Text " + id));
        }
        // sendBroadcast only queues delivery on the main looper; idling the looper runs both
        // onReceive calls.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager manager = shadowOf(context.getSystemService(NotificationManager.class));
        assertEquals(2, manager.size());
        for (int id = 1; id <= 2; id++) {
            Notification notification = manager.getNotification(id);
            assertEquals("Title " + id, notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Text " + id, notification.extras.getString(Notification.EXTRA_TEXT));
        }
        // getSavedIntent gives the intent inside the tap's PendingIntent, which must target the
        // app's launcher activity.
        Intent tap = shadowOf(manager.getNotification(1).contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void fileProviderReadsBackAFileOfTheFilesDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "save.dat");
        byte[] bytes = {1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The authority must match a provider declared in the manifest, and the files dir must be
        // among its paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
