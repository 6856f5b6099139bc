/*
 * Drives MainActivity under Robolectric with the main bookmark-bubbles app faked into the package
 * manager at chosen version codes, and checks the screen, dialogs, toasts and started intents each
 * case should produce. Every test starts the pack through its manifest launch intent, then clicks
 * through dialogs by pressing the positive button and idling the main looper so posted work runs.
 * Store pages, remote broadcasts and theme-apply requests are checked by reading what Robolectric
 * recorded instead of launching anything.
 */
package ralbetix.bubblecloud.themepack1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ralbetix.bubblecloud.themepack5.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package of the main app the pack depends on; MARKET is its store page, which several paths
     * are expected to open.
     */
    private static final String MAIN = "dyna.logix.bookmarkbubbles";
    private static final String MARKET = "market://details?id=" + MAIN;

    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager pm = context.getPackageManager();

    /** Installs the main app at versionCode (none for 0), with a launcher activity if asked. */
    private void mainApp(int versionCode, boolean launcher) {
        // Zero means no install at all, so the activity sees the main app as missing.
        if (versionCode == 0) return;
        PackageInfo info = new PackageInfo();
        info.packageName = MAIN;
        info.versionCode = versionCode;
        shadowOf(pm).installPackage(info);
        // Without this launcher activity and its MAIN and LAUNCHER filter,
        // getLaunchIntentForPackage finds nothing for MAIN, which the test without a launch intent
        // relies on.
        if (launcher) {
            ComponentName component = new ComponentName(MAIN, MAIN + ".Launcher");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addActivityIfNotPresent(component);
            shadowOf(pm).addIntentFilterForActivity(component, filter);
        }
    }

    /** Installs the main app, then starts this one through the manifest's launch intent. */
    private MainActivity start(int versionCode) {
        mainApp(versionCode, true);
        return launch();
    }

    private MainActivity launch() {
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher really is MainActivity; setup then carries the
        // activity through create, start, resume and becoming visible.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static View theme(MainActivity activity, String tag) {
        // Theme views are found by tag inside the watch view stub, which has inflated its layout
        // once attached during setup.
        return activity.findViewById(R.id.watch_view_stub).findViewWithTag(tag);
    }

    private static AlertDialog dialog() {
        // Most recent alert dialog of the test, or null if none was shown, which is how tests
        // check that no prompt appeared.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click handler posted to the main thread before the test reads
        // the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensMarket(MainActivity activity) {
        // getNextStartedActivity consumes the recorded intent, so each call checks the next start
        // in order.
        assertEquals(Uri.parse(MARKET), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void startShowsThemesAndInstallButtonOnlyWhileMainAppIsMissing() {
        // With version 0 the main app is absent, so all three themes and the install button show
        // and no prompt opens.
        MainActivity activity = start(0);
        for (String tag : new String[] {"aurora", "ember", "ember_s1"}) {
            assertTrue(theme(activity, tag).isShown());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.install).getVisibility());
        assertNull(dialog());

        // At 7450 the install button is gone and still no update prompt is shown.
        assertEquals(View.GONE, start(7450).findViewById(R.id.install).getVisibility());
        assertNull(dialog());
    }

    @Test
    public void oldMainAppOpensUpdatePromptNamingItsVersion() {
        MainActivity activity = start(7400);
        AlertDialog prompt = dialog();
        assertEquals("Update main app", shadowOf(prompt).getTitle().toString());
        // The version is expected as the code divided by 1000 to two places: 7400 as v7.40 and,
        // below, 7415 as v7.41; both codes get the prompt, unlike 7450.
        assertTrue(shadowOf(prompt).getMessage().toString().contains("using v7.40."));
        click(prompt);
        assertOpensMarket(activity);

        start(7415);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("using v7.41."));
    }

    @Test
    public void installWithoutMainAppOffersPlayStore() {
        MainActivity activity = start(0);
        activity.findViewById(R.id.install).performClick();
        AlertDialog offer = dialog();
        // The offer's message is the install string resource itself.
        assertEquals(activity.getString(R.string.install), shadowOf(offer).getMessage().toString());
        click(offer);
        assertOpensMarket(activity);
        // No settings provider is registered in this test, so the availability lookup gives 0 and
        // nothing is expected to be sent to the phone.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void installWithNewMainAppLaunchesIt() {
        MainActivity activity = start(7450);
        // install is invoked directly with a null view in place of a click.
        activity.install(null);
        assertEquals(new ComponentName(MAIN, MAIN + ".Launcher"),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void installWithMainAppWithoutLaunchIntentOpensStorePage() {
        // Installed without a launcher activity, so there is no launch intent and the store page
        // is expected instead.
        mainApp(7450, false);
        MainActivity activity = launch();
        activity.install(null);
        assertOpensMarket(activity);
    }

    /** The watch system's settings provider, reporting the store as available on the phone. */
    public static class WearSettings extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same two rows for any query; the unrelated first row makes the lookup skip a
         * non-matching key before it finds the value 1.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            cursor.addRow(new Object[] {"other", 0});
            cursor.addRow(new Object[] {"play_store_availability", 1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void storeAvailableOnPhoneAsksPhoneFirstThenOpensOnWatch() {
        // Registers the provider under the authority PlayStoreAvailability queries, so the lookup
        // sees the value 1.
        Robolectric.setupContentProvider(WearSettings.class, "com.google.android.wearable.settings");
        MainActivity activity = start(0);
        activity.findViewById(R.id.install).performClick();
        click(dialog());

        // The first broadcast is expected to be the remote-intent request to the companion app,
        // carrying the store page intent.
        Intent remote = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.google.android.wearable.intent.action.REMOTE_INTENT", remote.getAction());
        assertEquals("com.google.android.wearable.app", remote.getPackage());
        Intent market = remote.getParcelableExtra("com.google.android.wearable.intent.extra.INTENT");
        assertEquals(Uri.parse(MARKET), market.getData());
        assertTrue(ShadowToast.showedToast("Recommended: install on phone"));
        // After asking the phone, the store page is still expected to open on the watch too.
        assertOpensMarket(activity);
    }

    @Test
    public void storeThatWatchCannotOpenSaysInstallOnPhone() {
        MainActivity activity = start(0);
        // From here Robolectric throws ActivityNotFoundException for an intent no registered
        // activity handles, so opening the store fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.install).performClick();
        click(dialog());
        // That failure is expected to end in this toast.
        assertTrue(ShadowToast.showedToast("Please install on phone"));
    }

    @Test
    public void themeWithoutMainAppShowsItsLicense() {
        MainActivity activity = start(0);
        theme(activity, "ember_s1").performClick();
        AlertDialog license = dialog();
        assertEquals("Ember License", shadowOf(license).getTitle().toString());
        String message = shadowOf(license).getMessage().toString();
        assertTrue(message.startsWith("You can use these themes in Bubble Cloud"));
        assertTrue(message.endsWith("Ember theme, plain and S1 variants: free to use with the main app"
                + " on your own watch.\nArtwork may not be redistributed.\n"));

        View unknown = new View(activity);
        unknown.setTag("nosuch");
        // A tag with no license entry shows no new dialog, so the latest dialog is still the Ember
        // one.
        activity.license(unknown);
        assertEquals(license, dialog());
    }

    @Test
    public void themeWithMainAppGoesToThemeApply() {
        MainActivity activity = start(7450);
        theme(activity, "ember_s1").performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result test below expects the same number, 71, as the result code that closes the
        // pack.
        assertEquals(71, started.requestCode);
        assertEquals(new ComponentName(MAIN, MAIN + ".ThemeApply"), started.intent.getComponent());
        // The variant tag ember_s1 is expected to send the base theme name ember.
        assertEquals("ember", started.intent.getStringExtra("theme"));
        assertEquals("ralbetix.bubblecloud.themepack5", started.intent.getStringExtra("pack"));
    }

    @Test
    public void themeThatMainAppCannotTakeAsksForUpdate() {
        MainActivity activity = start(7450);
        // The main app's ThemeApply activity is never registered here, so with the check on,
        // starting it fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        theme(activity, "aurora").performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.update_bubble_clouds)));
        // Both toasts are expected: the request to update and the install-on-phone hint.
        assertTrue(ShadowToast.showedToast("Please install on phone"));
    }

    @Test
    public void resultFromMainAppClosesPackOnlyFor71() {
        MainActivity activity = start(7450);
        theme(activity, "ember").performClick();
        Intent themeApply = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The second argument is the result code; 0 leaves the activity running.
        shadowOf(activity).receiveResult(themeApply, 0, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(themeApply, 71, null);
        // Result code 71 makes it finish.
        assertTrue(activity.isFinishing());
    }
}
