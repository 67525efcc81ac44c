/*
 * Exercises the home screen under Robolectric. Each test opens MainActivity with setup and drains
 * the main looper. It then clicks views reached through the activity's view binding and reads the
 * intent the activity started, the latest dialog or the saved preferences. open records every
 * controller so that tearDown can destroy it, and setUp adds an external storage dir and resets
 * static fields before each test. The last tests drive file recovery: files cached in private
 * storage are moved into MainActivity.outputDir by a background pass, so awaitMove polls the file
 * system instead of idling the looper.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.aj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chats.ChatsFragment;
import app.chats.DirectChatFragment;
import app.chats.MediaFragment;
import app.chats.StatusFragment;
import app.consent.PreferenceStore;
import app.databinding.ContentMainBinding;
import app.databinding.CustomDrawerBinding;
import app.listeners.HomePagerAdapter;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ChatTitleSearchActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.LanguagesActivity;

/** The home screen's jobs, from MainActivity opened as the app opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;
    /**
     * Controllers of the screens this test opened, in the order they were opened; tearDown walks
     * the list.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The shared storage volume that gives the app its external media folder.
        ShadowEnvironment.addExternalDir("external");
        // Static fields outlive any single activity, so each test starts from the same values;
        // adGateOpensTheNextScreenWhenNoAdLoads changes this one.
        aj.B = 0;
        // Cleared so that an interstitial kept statically by an earlier test is not seen by this
        // one.
        MainActivity.interstitialAd = null;
    }

    // Every home screen a test opens is closed after it, so a night-mode change in one test does
    // not recreate the screens of another.
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : opened) {
            // Takes each screen through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity open() {
        // The controller is recorded before idling, so it is still destroyed if a task posted
        // during startup throws.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        // Tasks the screen posts while starting have run before the test looks at it.
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs only the tasks already due; the clock does not move, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ContentMainBinding content(MainActivity activity) {
        return activity.getBinding().appBarMain.q;
    }

    private static CustomDrawerBinding drawer(MainActivity activity) {
        return activity.getBinding().customDrawer;
    }

    private Intent next(MainActivity activity) {
        // Pops the oldest start recorded for this activity that has not yet been read, or returns
        // null. Each call consumes one, so a test that reads two starts gets them in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void storeResolves(Uri uri) {
        // Registers the store package in the shadow package manager as the handler of a view
        // intent for exactly this URI, so a resolve or query for that intent finds one activity.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }

    /** Waits for a background pass to move cached to recovered with its bytes. */
    private static void awaitMove(File cached, File recovered, long length) throws InterruptedException {
        // Polls every 20 ms for up to 20 s. On timeout it returns quietly, and the caller's own
        // assertions then report what is wrong.
        long end = System.currentTimeMillis() + 20000;
        // File.length returns 0 for a missing file, so the check can run before the target exists.
        while ((recovered.length() != length || cached.exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    private static Dialog exitDialog(MainActivity activity) {
        // getLatestDialog returns the most recent dialog, so a second call after another back
        // press returns the new dialog, not the first.
        activity.onBackPressed();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bottomTabsSwitchTheFourPages() {
        MainActivity activity = open();
        ContentMainBinding content = content(activity);
        // Tab order differs from page order: the clicks go media, status, direct chat, chats and
        // expect pages 1, 2, 3, 0, so chats is page 0.
        assertEquals(4, content.tabs.getMenu().size());
        int[] tabs = {R.id.tab_media, R.id.tab_status, R.id.tab_direct_chat, R.id.tab_chats};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            content.tabs.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(pages[i], content.viewpager2.getCurrentItem());
        }
        // createFragment is called directly to check which fragment class sits at each position,
        // independently of the clicks above.
        HomePagerAdapter adapter = (HomePagerAdapter) content.viewpager2.getAdapter();
        assertTrue(adapter.createFragment(0) instanceof ChatsFragment);
        assertTrue(adapter.createFragment(1) instanceof MediaFragment);
        assertTrue(adapter.createFragment(2) instanceof StatusFragment);
        assertTrue(adapter.createFragment(3) instanceof DirectChatFragment);
    }

    @Test
    public void drawerOpensWithItsButtonAndClosesWithTheCross() {
        MainActivity activity = open();
        View drawerView = activity.findViewById(R.id.custom_drawer);
        // The drawer is a plain view switched between GONE and VISIBLE, with the activity's
        // drawerOpen flag kept in step.
        assertEquals(View.GONE, drawerView.getVisibility());
        content(activity).drawerBtn.performClick();
        assertEquals(View.VISIBLE, drawerView.getVisibility());
        assertTrue(activity.drawerOpen);
        drawer(activity).tvDrawerCross.performClick();
        assertEquals(View.GONE, drawerView.getVisibility());
        assertFalse(activity.drawerOpen);
    }

    @Test
    public void darkModeSwitchIsSavedAndApplied() {
        MainActivity activity = open();
        // The click saves the darkmode preference and sets the process-wide default night mode,
        // which outlives this activity; tearDown later destroys both screens this test opens.
        drawer(activity).darkmodeSwitch.performClick();
        idle();
        assertTrue(PreferenceStore.getInstance(context).getBoolean("darkmode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A second home screen reads the saved preference back into the switch.
        MainActivity reopened = open();
        assertTrue(drawer(reopened).darkmodeSwitch.isChecked());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void languageOpensTheLanguagesScreenFromMain() {
        MainActivity activity = open();
        drawer(activity).tvIvLanguage.performClick();
        Intent intent = next(activity);
        assertEquals(LanguagesActivity.class.getName(), intent.getComponent().getClassName());
        // The path extra tells the languages screen that it was opened from home, and the home
        // screen finishes itself as it starts it.
        assertEquals("main", intent.getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogFiveStarsOpensTheStore() {
        MainActivity activity = open();
        // Built from the real package name so that it equals the URI the app starts.
        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        storeResolves(market);
        drawer(activity).layoutRate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.simpleRatingBar)).setRating(5f);
        // At five stars the click starts the store link and dismisses the dialog.
        dialog.findViewById(R.id.rating_btn).performClick();
        assertEquals(market, next(activity).getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogFewerStarsOpensAMail() {
        MainActivity activity = open();
        drawer(activity).layoutRate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.simpleRatingBar)).setRating(3f);
        // Three stars are below five, so the button's text becomes FEEDBACK before it is clicked.
        assertEquals("FEEDBACK", ((TextView) dialog.findViewById(R.id.rating_btn)).getText().toString());
        dialog.findViewById(R.id.rating_btn).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual intent in EXTRA_INTENT; the message/rfc822 type offers
        // only mail handlers.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
    }

    @Test
    public void shareSendsThePlayLink() {
        MainActivity activity = open();
        drawer(activity).layoutShare.performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the shared text is checked, so any leading message may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void privacyOpensItsPage() {
        MainActivity activity = open();
        drawer(activity).layoutPrivacypolicy.performClick();
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the scheme is checked, so the page address can change without breaking the test.
        assertEquals("https", intent.getData().getScheme());
    }

    @Test
    public void unpaidSeesRemoveAdsAndTheProPanelsLeadingToTheInAppScreen() {
        MainActivity activity = open();
        // With no purchase preference saved, the drawer item reads remove_ads.
        assertEquals(activity.getString(R.string.remove_ads), drawer(activity).tvIvRemove.getText().toString());
        drawer(activity).layoutRemove.performClick();
        assertEquals(InappActivity.class.getName(), next(activity).getComponent().getClassName());
        // The content panel adds inapp_type main; for the drawer items only the target screen is
        // checked.
        content(activity).proLayout.performClick();
        Intent intent = next(activity);
        assertEquals(InappActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("main", intent.getStringExtra("inapp_type"));
        drawer(activity).proLayout.getRoot().performClick();
        assertEquals(InappActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void paidSeesManageSubscriptionsAndNoProPanels() {
        // Written before open so that the screen reads the paid state while it is built.
        PreferenceStore.getInstance(context).putBoolean2("purchase", true);
        MainActivity activity = open();
        assertEquals(activity.getString(R.string.manage_subs), drawer(activity).tvIvRemove.getText().toString());
        assertEquals(View.GONE, content(activity).proLayout.getVisibility());
        assertEquals(View.GONE, drawer(activity).proLayout.getRoot().getVisibility());
        drawer(activity).layoutRemove.performClick();
        // For a paid user the drawer item leads to the store's subscription page instead of the
        // in-app screen.
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), next(activity).getData());
    }

    @Test
    public void searchOpensTheChatTitleSearch() {
        MainActivity activity = open();
        content(activity).searchBtn.performClick();
        assertEquals(ChatTitleSearchActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void exitDialogFiveStarsSavesRatingAndOpensTheStoreThenHidesTheStars() {
        MainActivity activity = open();
        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        storeResolves(market);
        // On the five-star path the rating flag is saved in the wamr preferences, and the next
        // exit dialog opened on the same activity hides its stars.
        Dialog dialog = exitDialog(activity);
        RatingBar stars = dialog.findViewById(R.id.stars);
        assertEquals(View.VISIBLE, stars.getVisibility());
        stars.setRating(5f);
        TextView rateBtn = dialog.findViewById(R.id.rate_btn);
        assertEquals(View.VISIBLE, rateBtn.getVisibility());
        // At five stars the button reads Rate US; below five it reads Feedback, as the next test
        // shows.
        assertEquals("Rate US", rateBtn.getText().toString());
        rateBtn.performClick();
        assertEquals(market, next(activity).getData());
        assertTrue(context.getSharedPreferences("wamr", Context.MODE_PRIVATE).getBoolean("rating", false));

        // A second back press on the same activity; the new dialog's stars are hidden because the
        // rating was saved.
        RatingBar starsNextTime = exitDialog(activity).findViewById(R.id.stars);
        assertEquals(View.GONE, starsNextTime.getVisibility());
    }

    @Test
    public void exitDialogFewerStarsSendsFeedbackMail() {
        MainActivity activity = open();
        Dialog dialog = exitDialog(activity);
        ((RatingBar) dialog.findViewById(R.id.stars)).setRating(2f);
        TextView rateBtn = dialog.findViewById(R.id.rate_btn);
        assertEquals("Feedback", rateBtn.getText().toString());
        rateBtn.performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // This path carries a mail selector whose data has the mailto scheme, unlike the rate
        // dialog's message/rfc822 type.
        assertEquals("mailto", send.getSelector().getData().getScheme());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogCancelKeepsTheAppAndExitClosesIt() {
        MainActivity activity = open();
        Dialog dialog = exitDialog(activity);
        // Cancel dismisses the dialog and leaves the activity running. The drawer's exit item
        // opens the same kind of dialog, whose exit button finishes the activity.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        drawer(activity).layoutExit.performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.exit_btn).performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adGateOpensTheNextScreenWhenNoAdLoads() {
        MainActivity activity = open();
        // With this static value set, showAdThenStart starts the target screen and leaves
        // interstitialAd null.
        aj.B = App.maxAdRetries;
        Intent intent = new Intent(activity, ChatTitleSearchActivity.class);
        MainActivity.Companion.showAdThenStart(activity, intent);
        idle();
        assertEquals(ChatTitleSearchActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNull(MainActivity.interstitialAd);

        // With the same static value, the native ad call leaves App.adLoading false.
        activity.loadNativeAdIfDue(activity);
        idle();
        assertFalse(App.adLoading);
        assertNull(aj.y);
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheNextScreen() {
        MainActivity activity = open();
        // The flag is set as if an ad were on screen, so the test can see the failure callback
        // clear it.
        App.isFullscreenAdShowing = true;
        Intent intent = new Intent(activity, ChatTitleSearchActivity.class);

        // A null error is passed; the callback clears the flag and starts the intent it was given.
        new InterstitialAdCallback(activity, intent).onAdFailedToShowFullScreenContent(null);
        idle();
        assertFalse(App.isFullscreenAdShowing);
        assertEquals(ChatTitleSearchActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void outputFolderIsSetUpBeforeTheMediaPasses() {
        MainActivity activity = open();
        // outputDir is the Media folder inside the app-name folder of the first external media
        // dir, and open has already created it.
        File expected = new File(new File(activity.getExternalMediaDirs()[0], activity.getString(R.string.app_name)), "Media");
        assertEquals(expected.getAbsolutePath(), MainActivity.outputDir.getAbsolutePath());
        assertTrue(expected.isDirectory());
    }

    @Test
    public void voiceCopyStaysWhileTheVoiceNotesFolderCannotBeRead() throws Exception {
        MainActivity activity = open();
        // No voice-notes folder is created in this test, so the copy in files/Voices has nothing
        // to be compared against.
        File voices = new File(activity.getFilesDir(), "Voices");
        voices.mkdirs();
        File copy = new File(voices, "PTT-1.mp3");
        copy.createNewFile();
        // invokeSuspend runs the coroutine body directly on the test thread, with a null
        // completion.
        new ResumeCoroutine(activity, null).invokeSuspend(kotlin.Unit.INSTANCE);
        assertTrue(copy.exists());
        assertFalse(new File(MainActivity.outputDir, "PTT-1.mp3").exists());
    }

    @Test
    public void mediaPageRefreshMovesTheVoiceNotesWhoseOriginalIsGone() throws Exception {
        MainActivity activity = open();
        content(activity).tabs.findViewById(R.id.tab_media).performClick();
        idle();
        // The pager adapter tags its fragments with f plus the item id, so the media page at
        // position 1 is f1.
        MediaFragment page = (MediaFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        // PTT-kept gets an original with the same base name in this voice-notes folder; PTT-gone
        // gets none.
        File notes = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/202612");
        notes.mkdirs();
        new File(notes, "PTT-kept.opus").createNewFile();
        File voices = new File(activity.getFilesDir(), "Voices");
        voices.mkdirs();
        File kept = new File(voices, "PTT-kept.mp3");
        File gone = new File(voices, "PTT-gone.mp3");
        // The two copies have different lengths, 1 and 2 bytes, so awaitMove can recognise the
        // moved file by its size.
        java.nio.file.Files.write(kept.toPath(), new byte[]{1});
        java.nio.file.Files.write(gone.toPath(), new byte[]{1, 2});

        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, in place of a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(page.binding.swipeRefresh, "mListener");
        refresh.onRefresh();

        File recovered = new File(MainActivity.outputDir, "PTT-gone.mp3");
        // The move runs off the main thread, so the test polls instead of idling the looper.
        awaitMove(gone, recovered, 2);
        assertEquals(2, recovered.length());
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertFalse(new File(MainActivity.outputDir, "PTT-kept.mp3").exists());
        assertFalse(page.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void aPhotoGoneFromTheMessengerMovesFromTheCacheToTheOutputFolder() throws Exception {
        MainActivity activity = open();
        // commit writes synchronously, so the saved Path is in place before recoverPhotos runs.
        context.getSharedPreferences("wamr", Context.MODE_PRIVATE).edit()
                .putString("Path", "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia").commit();
        File cache = new File(activity.getFilesDir(), "Media");
        cache.mkdirs();
        // Cached files live in files/Media, and the recovered copy keeps the cached name, prefix
        // included.
        File cached = new File(cache, "bIMG-9.jpg");
        java.nio.file.Files.write(cached.toPath(), new byte[]{1, 2, 3});

        MainActivity.Companion.recoverPhotos(activity);

        File recovered = new File(MainActivity.outputDir, "bIMG-9.jpg");
        awaitMove(cached, recovered, 3);
        assertEquals(3, recovered.length());
        assertFalse(cached.exists());
    }
}
