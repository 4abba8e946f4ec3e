package com.zalraren.hundredballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.zalraren.hundredballs.ui.HomeActivity;
import com.zalraren.hundredballs.ui.dialog.HelpDialogFragment;
import com.zalraren.hundredballs.ui.dialog.UpdateDialogFragment;
import com.zalraren.hundredballs.ui.dialog.VoteDialogFragment;
import com.zalraren.hundredballs.utils.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 6 (help), 9 (vote prompt) and 11 (update prompt): Home's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    private static DialogFragment dialog(final HomeActivity home, final Class<?> type) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private static void press(final DialogFragment dialog, final int id) {
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharePref prefs() {
        return new SharePref(RuntimeEnvironment.getApplication());
    }

    private static void assertStore(final HomeActivity home, final String pkg) {
        final Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    @Test
    public void helpButtonShowsHelpAndItsButtonClosesIt() {
        final HomeActivity home = AppStartTest.launch().get();
        AppStartTest.click(home, R.id.btn_help);
        final DialogFragment help = dialog(home, HelpDialogFragment.class);
        assertTrue(help.getDialog().isShowing());

        press(help, R.id.btn_close);
        assertNull(dialog(home, HelpDialogFragment.class));
    }

    @Test
    public void everyStartCountsUpAndNoVotePromptBeforeTheEleventh() {
        final ActivityController<HomeActivity> controller = AppStartTest.launch();
        assertEquals(1, prefs().getVoteCount());
        controller.pause().stop().restart().resume();
        assertEquals(2, prefs().getVoteCount());
        assertNull(dialog(controller.get(), VoteDialogFragment.class));
    }

    @Test
    public void votingOpensTheStorePageAndStopsTheQuestion() {
        prefs().setVoteCount(10);
        final HomeActivity home = AppStartTest.launch().get();
        press(dialog(home, VoteDialogFragment.class), R.id.btn_vote);
        assertNull(dialog(home, VoteDialogFragment.class));
        assertStore(home, "com.zalraren.hundredballs");

        assertNull(dialog(AppStartTest.launch().get(), VoteDialogFragment.class));
    }

    @Test
    public void laterOnlyClosesAndTheNextStartAsksAgain() {
        prefs().setVoteCount(10);
        final HomeActivity home = AppStartTest.launch().get();
        press(dialog(home, VoteDialogFragment.class), R.id.btn_later);
        assertNull(dialog(home, VoteDialogFragment.class));
        assertNull(shadowOf(home).getNextStartedActivity());

        assertTrue(dialog(AppStartTest.launch().get(), VoteDialogFragment.class).getDialog().isShowing());
    }

    private static DialogFragment update(final HomeActivity home, final boolean mandatory, final boolean same,
            final String pkg) {
        home.getSupportFragmentManager().beginTransaction()
                .add(UpdateDialogFragment.newInstance(mandatory, same, pkg), "update").commit();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void optionalUpdateCanBeCancelledOrOpensTheStore() {
        final HomeActivity home = AppStartTest.launch().get();
        DialogFragment dialog = update(home, false, true, "com.zalraren.hundredballs");
        assertTrue(dialog.isCancelable());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.cancel).getVisibility());
        press(dialog, R.id.cancel);
        assertFalse(dialog.isAdded());
        assertNull(shadowOf(home).getNextStartedActivity());

        dialog = update(home, false, true, "com.zalraren.hundredballs");
        press(dialog, R.id.valid);
        assertFalse(dialog.isAdded());
        assertStore(home, "com.zalraren.hundredballs");
    }

    @Test
    public void mandatoryUpdateCannotBeCancelled() {
        final DialogFragment dialog = update(AppStartTest.launch().get(), true, true, "com.zalraren.hundredballs");
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void migrationToAnotherPackageIsMandatoryAndOpensThatPackage() {
        final HomeActivity home = AppStartTest.launch().get();
        final DialogFragment dialog = update(home, false, false, "com.example.newballs");
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.cancel).getVisibility());
        assertEquals(home.getString(R.string.migration_txt),
                ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        press(dialog, R.id.valid);
        assertStore(home, "com.example.newballs");
    }
}
