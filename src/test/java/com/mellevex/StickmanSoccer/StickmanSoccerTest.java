/*
 * Runs the game's launcher activity under Robolectric and checks its startup, its exit prompt and
 * its rewarded-video path. Each test calls launch first, which stores the controller used later
 * for lifecycle steps. The app's ad callbacks show up as toasts named after them, so the tests
 * read the toast history. Between steps the main looper is either drained fully or only idled,
 * which decides whether the 500 ms delayed ad load has finished yet.
 */
package com.mellevex.StickmanSoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickmanSoccerTest {
    private ActivityController<? extends Activity> controller;

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    private Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mellevex.StickmanSoccer");
        controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup();
        return controller.get();
    }

    private static void runAllTasks() {
        // Runs every queued task, including delayed ones, by advancing the clock, which is what
        // lets a pending 500 ms ad load complete.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        Activity activity = launch();
        runAllTasks();
        assertTrue(activity instanceof StickmanSoccer);
        assertTrue(activity.getApplication() instanceof CmgameApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // getInstance returns the game view constructed most recently, so this checks that the
        // view the activity built became its content.
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        // The first ad has loaded only because runAllTasks above ran the delayed load.
        assertEquals("onRewardedVideoAdLoaded", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertFalse(activity.isFinishing());
    }

    /**
     * Shared by both exit tests: ShowDialog("1") and ExitGame must bring up the same prompt, with
     * the same title and message.
     */
    private static AlertDialog exitPrompt() {
        runAllTasks();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Confirm Exit", shadowOf(dialog).getTitle());
        assertEquals("Are you sure you want to exit Stickman Soccer?", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void exitPromptNoKeepsTheGame() throws Exception {
        Activity activity = launch();
        // The argument is parsed as a number, and "1" selects the exit prompt.
        StickmanSoccer.ShowDialog("1");
        exitPrompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        runAllTasks();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void exitGameYesFinishesAndEndsTheProcess() throws Exception {
        Activity activity = launch();
        StickmanSoccer.ExitGame();
        exitPrompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runAllTasks();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void showDialogWithNoNumberThrowsAndShowsNothing() throws Exception {
        launch();
        try {
            // A non-numeric argument throws before anything is queued, and the assertNull below
            // confirms no dialog appears later either.
            StickmanSoccer.ShowDialog("exit");
            fail();
        } catch (NumberFormatException expected) {
        }
        runAllTasks();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void showVideosPlaysTheLoadedAdAndLoadsTheNext() throws Exception {
        launch();
        runAllTasks();
        // Clears the load toast, so the checks below see only toasts raised by showing the ad.
        ShadowToast.reset();
        StickmanSoccer.showVideos();
        // idle runs only the tasks that are due now, so the show callbacks run but the next
        // delayed load does not until runAllTasks below.
        shadowOf(Looper.getMainLooper()).idle();
        // The reward toast includes the reward's type and amount, "coins" and 10, and the leading
        // space is part of the expected text.
        assertTrue(ShadowToast.showedToast(" onRewarded! currency: coins amount: 10"));
        assertEquals("onRewardedVideoAdClosed", ShadowToast.getTextOfLatestToast());
        runAllTasks();
        // After a full drain the latest toast is a new load, so another ad was requested once the
        // first one closed.
        assertEquals("onRewardedVideoAdLoaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showVideosBeforeAnAdHasLoadedIsDropped() throws Exception {
        launch();
        // Nothing has been drained since launch, so the first load is still pending and isLoaded
        // is false; no toast at all means the call neither played nor reported anything.
        StickmanSoccer.showVideos();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
