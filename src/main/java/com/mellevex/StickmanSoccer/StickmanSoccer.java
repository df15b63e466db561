/*
 * Hosts the Cocos2d-x game from the gameCore native library, sets up UMGameAgent analytics and a
 * Google rewarded video ad, and carries game requests onto the Android UI. Public static methods
 * such as ExitGame and showVideos post Message objects to one static Handler, which shows an exit
 * confirmation dialog or plays the video if one is loaded. Ad callbacks arrive on this activity. A
 * granted reward is passed to native code on the GL thread, and closing an ad starts loading the
 * next one. The static fields activity and mRewardedVideoAd are assigned in onCreate, so handler
 * messages must arrive after onCreate has run.
 */
package com.mellevex.StickmanSoccer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class StickmanSoccer extends Cocos2dxActivity implements
        RewardedVideoAdListener {
    private static RewardedVideoAd mRewardedVideoAd;

    private static final String TAG = "StickmanSoccer";

    private static String _iap;
    private static String _type;
    private static String _type2;
    private static String MoblePrice;
    private static String TelecomPrice;
    public static Context context;
    private static StickmanSoccer activity;

    static {

        // Runs once when the class is initialized, before any native method below can be called;
        // without it those calls fail with UnsatisfiedLinkError.
        System.loadLibrary("gameCore");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept static so the static handler can build dialogs and call finish on the live
        // activity.
        activity = this;

        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(this);

        // A NameNotFoundException from this metadata lookup is only printed, so onCreate carries
        // on.
        try {
            this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before the first load so the load callbacks reach this
        // activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 colour, no alpha,
        // a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();

        UMGameAgent.onResume(this);
        // The ad instance follows the activity lifecycle, resumed here and paused in onPause.
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        mRewardedVideoAd.pause(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void finish() {
        super.finish();
        // After the activity finishes, the whole process is killed, so static fields and native
        // state do not outlive it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * A Handler built with no Looper binds to the looper of the thread that initializes this
     * class, and handleMessage runs there.
     */
    static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Const.MSG_ExitGame:
                    final String sMessage = "Are you sure you want to exit Stickman Soccer?";
                    final String sExit = "Confirm Exit";

                    // getData returns an empty Bundle when the sender set none, as ExitGame does;
                    // ShowDialog supplies "type".
                    Bundle bundle = msg.getData();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    bundle.getInt("type");
                    alertDialog.setMessage(sMessage);
                    alertDialog.setTitle(sExit);
                    // Yes finishes the activity, and that finish already kills the process.
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process
                                    .myPid());
                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing
                        }
                    });
                    alertDialog.create().show();
                    break;

                case Const.MSG_ShowVideos:
                    // If no ad is loaded yet, the request is dropped with no feedback to the game.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests an ad only when none is ready, so calls from onCreate and after an ad closes never
     * replace a loaded ad.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build());
        }
    }

    /**
     * These native callbacks are implemented in gameCore; onRewarded calls backVideoFinished
     * through the GL thread queue.
     */
    public native static void backImsiStatus(String information);

    public native static void backFailure();

    public native static void backIapSwitch();

    public native static void backDifficultyCancel();

    public native static void backColorCancel();

    public native static void backSwitchSeasons(String season);

    public native static void backVideoSwitch();

    public native static void backProductPurchased(int product);

    public native static void backVideoFinished();

    private static void initMobileSDK() {
    }

    private static void initTelecomSDK() {
    }

    private static void initUnicomSDK() {
    }

    /**
     * type and type2 must be decimal integers, so "3" becomes 3, while "a" or null throws
     * NumberFormatException.
     */
    public static void productPurchased(String iap, String type, String type2) {
        _iap = iap;
        _type = type;
        _type2 = type2;

        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("type1", Integer.valueOf(_type));
        bundle.putInt("type2", Integer.valueOf(_type2));
        msg.setData(bundle);
    }

    /**
     * Overwrites the same static fields as productPurchased, so the latest call's values win.
     */
    public static void pay(String iap, String type, String type2) {
        _iap = iap;
        _type = type;
        _type2 = type2;

        Message msg = new Message();
    }

    public static void PayGoods(int nType) {
    }

    /**
     * sendMessage only enqueues the message, so this may be called off the handler's thread.
     */
    public static void ExitGame() {
        Message msg = new Message();
        msg.what = Const.MSG_ExitGame;
        handler.sendMessage(msg);
    }

    /**
     * Shows the same exit dialog, with s parsed into the "type" entry; "2" gives 2, and a
     * non-numeric s throws before anything is sent.
     */
    public static void ShowDialog(String s) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        msg.what = Const.MSG_ExitGame;
        bundle.putInt("type", Integer.valueOf(s));
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Playback happens later on the handler's thread, and only if an ad has finished loading.
     */
    public static void showVideos() {
        Message msg = new Message();
        msg.what = Const.MSG_ShowVideos;
        handler.sendMessage(msg);
    }

    ///////////////////////////////////////////////////////////////////////
    // ADMOB COMMANDS
    ///////////////////////////////////////////////////////////////////////
    @Override
    public void onRewarded(RewardItem reward) {
        // A reward of type "coins" and amount 10 shows " onRewarded! currency: coins amount: 10".
        Toast.makeText(
                        this,
                        String.format(" onRewarded! currency: %s amount: %d",
                                reward.getType(), reward.getAmount()),
                        Toast.LENGTH_SHORT).show();
        // queueEvent runs the runnable on the GL render thread, so native code is called on the
        // engine's thread rather than the UI thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                backVideoFinished();
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Toast.makeText(this, "onRewardedVideoAdClosed", Toast.LENGTH_SHORT)
                .show();
        // A shown ad is used up, so a new one is requested for the next showVideos call.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Only a toast; the next load request comes after an ad closes or when the activity is
        // created again.
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT)
                .show();
    }
}
