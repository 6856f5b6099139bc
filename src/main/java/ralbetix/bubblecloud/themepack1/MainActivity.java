/*
 * Checks which version of the main app package is installed, then guides the user toward a usable
 * setup or hands a chosen theme to that app. When the watch layout inflates, the version is read
 * into a shared field that install and license branch on, so until that callback runs they see
 * version 0. Install either launches the app, points to its market page, invites to a beta or asks
 * for an update. License buttons show a bundled license text when the app is missing, or else send
 * the theme name and this package's name to the app's theme activity.
 */
package ralbetix.bubblecloud.themepack1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;
import android.widget.Toast;

import com.google.android.wearable.intent.RemoteIntent;
import com.google.android.wearable.playstore.PlayStoreAvailability;

import ralbetix.bubblecloud.themepack5.R;

import java.io.InputStream;

public class MainActivity extends Activity {

    /**
     * Set first in onCreate so toasts, dialogs and market calls made inside anonymous listeners
     * have this activity as their context.
     */
    private MainActivity activity;
    /**
     * Obtained in onLayoutInflated; install builds launch intents with it, so it is null until the
     * layout has inflated.
     */
    private PackageManager pm;
    /**
     * Stays 0 when the main app package is not found, which install and license treat as not
     * installed; a versionCode of 2007460 would give 7460.
     */
    int installedVersion = 0;

    /**
     * Forwards a click to license, which takes the theme name from the clicked view's tag.
     */
    private View.OnClickListener licenseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            license(v);
        }
    };

    String[] defaultTags = {
            "",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final WatchViewStub stub = findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {

                try {
                    pm = getPackageManager();
                    // versionCode modulo 100000 gives the app version, e.g. 7450 for v7.45
                    installedVersion = pm.getPackageInfo("dyna.logix.bookmarkbubbles", PackageManager.GET_META_DATA).versionCode % 100000;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The install button is shown only when the main app is absent.
                stub.findViewById(R.id.install).setVisibility(installedVersion==0?View.VISIBLE:View.GONE);
                // An installed but older version, 1 to 7449, opens the version dialog at once
                // without a button press.
                if (installedVersion>0 && installedVersion < 7450) {
                    install(null);
                }
            }
        });
    }

    /**
     * Opens the main app's market page; a non-zero phone availability result first sends the same
     * intent to the phone through RemoteIntent with a toast, and the local market activity is
     * started in either case.
     */
    private void openPlayStore() {
        Uri marketUri = Uri.parse("market://details?id="+ "dyna.logix.bookmarkbubbles");
        try {
            Intent marketIntent =
                    new Intent(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(marketUri);
            try {
                if (PlayStoreAvailability.getPlayStoreAvailabilityOnPhone(activity) != 0) {
                    try {
                        RemoteIntent.startRemoteActivity(activity, marketIntent, null);
                        Toast.makeText(activity,
                                "Recommended: install on phone",
                                Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
                startActivity(
                        new Intent(Intent.ACTION_VIEW, marketUri)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                // Reached when the availability check or the local start fails.
                Toast.makeText(activity,
                        "Please install on phone",
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    private void showLicense(String file,AssetManager assets) {
        InputStream stream = null;
        String message;
        try {
            stream = assets.open("license/"+file+".txt");
            byte[] data = new byte[stream.available()];
            stream.read(data);
            stream.close();

            message = "You can use these themes in Bubble Cloud Watch Face Launcher for Android Wear Watches.\n\n"+
                    "Please click on the icon at the bottom of the screen to open Bubble Cloud Settings.\n\n"+new String(data);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The title capitalizes the first letter, so file "neon" gives "Neon " followed by the
        // license string.
        new AlertDialog.Builder(this)
                .setTitle(file.substring(0,1).toUpperCase()+file.substring(1)+' '+getString(R.string.license))
                .setMessage(message)
                .create()
                .show();
    }

    /**
     * Chooses by installedVersion: 7450 or higher launches the app, 0 offers the market page, and
     * lower versions get the beta invitation before the cutoff time and the update dialog after
     * it.
     */
    public void install(View v){
        try {
            if (installedVersion>=7450) {
                startActivity(new Intent(pm.getLaunchIntentForPackage("dyna.logix.bookmarkbubbles")));
            } else if (installedVersion==0) {
                new AlertDialog.Builder(this).
                        setMessage(R.string.install).
                        setPositiveButton("Play Store", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openPlayStore();
                            }
                        }).
                        create().
                        show();
            } else if (installedVersion<7450 && System.currentTimeMillis()<1481950800000L) {
                // Beta invitation is only offered before this cut-off time
                new AlertDialog.Builder(this).
                        setTitle("Please join Beta testing").
                        setMessage("This theme pack is designed to work best with Bubble Clouds v7.45 or newer, which is currently only available to Beta testers.\n\nYou are invited to join the beta test:").
                        setPositiveButton("Join BETA", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri betaUri = Uri.parse("https://beta.example/community");
                                try {
                                    startActivity(
                                            new Intent(Intent.ACTION_VIEW, betaUri)
                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).
                        setNegativeButton(android.R.string.cancel, null).
                        setNeutralButton("Keep v"+(installedVersion/1000f), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(pm.getLaunchIntentForPackage("dyna.logix.bookmarkbubbles")));
                            }
                        }).
                        create().
                        show();
            } else {
                // Also reached for versions 1 to 7449 once the cutoff time has passed.
                new AlertDialog.Builder(this).
                        setTitle("Update main app").
                        setMessage("This theme pack is designed to work best with Bubble Clouds v7.45 or newer. You are currently using v" +
                                (Math.floor(installedVersion/10) / 100.0) + (installedVersion%100<10?"0":"") + ".\n\nPlease update:").
                        setPositiveButton("Play Store", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openPlayStore();
                            }
                        }).
                        create().
                        show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Uri marketUri = Uri.parse("market://details?id="+ "dyna.logix.bookmarkbubbles");
            try {
                startActivity(
                        new Intent(Intent.ACTION_VIEW, marketUri)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Takes the theme name from the clicked view's tag with any "_s1" removed, so "neon_s1"
     * becomes "neon"; the tag must be a String.
     */
    public void license(View v){
        String file = (String)v.getTag();
        file=file.replace("_s1","");

        AssetManager assets = getAssets();
        // Without the main app the bundled license text is shown; with it the theme goes to the
        // app's ThemeApply activity along with this package's name.
        if (installedVersion==0) {
            showLicense(file, assets);
        } else {
            try {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setClassName("dyna.logix.bookmarkbubbles", "dyna.logix.bookmarkbubbles.ThemeApply");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("theme", file);
                i.putExtra("pack", getPackageName());
                // Request code 71; the reply is handled in onActivityResult.
                startActivityForResult(i,71);
            }catch (Exception e){
                Toast.makeText(activity,R.string.update_bubble_clouds,Toast.LENGTH_LONG).show();
                openPlayStore();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close this pack when the theme app answers with result 71
        if (resultCode==71){
            finish();
        }
    }
}
