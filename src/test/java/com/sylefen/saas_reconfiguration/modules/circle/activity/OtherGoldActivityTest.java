/*
 * Robolectric tests of the screen that rewards another user with coins. It reads the sender's
 * balance, checks the typed amount, asks for confirmation and sends, then posts an OtherGoldEvent
 * and closes. The test registers itself on the default EventBus around each test, so onEvent
 * gathers each event's coin count into events. The intent, dialog and balance helpers are shared
 * with AwardActivityTest.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static com.sylefen.saas_reconfiguration.modules.circle.activity.AwardActivityTest.balance;
import static com.sylefen.saas_reconfiguration.modules.circle.activity.AwardActivityTest.dialog;
import static com.sylefen.saas_reconfiguration.modules.circle.activity.AwardActivityTest.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import api.urls.ApiEndpoints;
import app.client.main.modules.circle.event.OtherGoldEvent;
import com.sylefen.manager_cjzq.Platform;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class OtherGoldActivityTest {

    /**
     * JUnit makes a new test instance for every test method, so this list starts empty each time.
     */
    final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        Platform.start();
        // EventBus finds the public onEvent method by name. Unregistering in tearDown keeps
        // earlier test instances from collecting later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(OtherGoldEvent event) {
        events.add(event.getCoinCount());
    }

    /** Opens the screen and waits for the balance. */
    private OtherGoldActivity open() {
        OtherGoldActivity a = Robolectric.buildActivity(OtherGoldActivity.class, intent(OtherGoldActivity.class, "s1", "1002")).setup().get();
        // mSend leaves -1 once the balance read has answered, so nothing is typed before the
        // screen is ready.
        assertTrue(Platform.await(() -> a.mSend != -1));
        return a;
    }

    private static void send(OtherGoldActivity a, String amount) {
        a.mEditView.setText(amount);
        a.mGoldBtn.performClick();
    }

    @Test
    public void showsTheBalanceInTheCurrencysName() {
        OtherGoldActivity a = open();
        // The currency's name, "Coins", appears in the label and the hint, and the title names the
        // recipient, user 1002.
        assertEquals("Coins available: ", a.mBalanceLabel.getText().toString());
        assertEquals("500", a.mBalanceView.getText().toString());
        assertEquals("Amount in Coins", a.mEditView.getHint().toString());
        assertEquals("Reward Jamie Chen", a.mHeaderView.titleText.getText().toString());
    }

    @Test
    public void aConfirmedTypedAmountIsSentAndLaterBalanceReadsShowIt() {
        OtherGoldActivity a = open();
        send(a, "7");
        AlertDialog confirm = dialog();
        // A valid amount is only sent after this confirmation is accepted.
        assertEquals("Send Coins to Jamie Chen?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(Platform.await(a::isFinishing));
        assertEquals("Reward sent", ShadowToast.getTextOfLatestToast());
        // Exactly one event is posted, carrying the amount sent.
        assertEquals(List.of(7), events);
        assertEquals(127, balance("award_authors", "1002"));
        // A fresh screen reads the sender's balance again: 500 - 7 = 493.
        assertEquals("493", open().mBalanceView.getText().toString());
    }

    @Test
    public void eachInputMistakeGivesItsMessageAndSendsNothing() {
        OtherGoldActivity a = open();
        // Each pair is an input and its toast. Whitespace-only input counts as empty, and "11" is
        // over the per-send maximum of 10.
        String[][] cases = {{"  ", "Please enter an amount"}, {"abc", "Please enter a whole number"},
                {"0", "Enter at least 1 (Coins)"},
                {"11", "Send at most 10 at a time"}};
        for (String[] c : cases) {
            send(a, c[0]);
            // The input is used as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // No case got as far as the confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aFailedBalanceReadShowsTheMessageAndCloses() {
        // The changed host makes the balance request hit an unknown path, so the read fails.
        ApiEndpoints.apiHostPrimary += "/gone";
        OtherGoldActivity a = Robolectric.buildActivity(OtherGoldActivity.class, intent(OtherGoldActivity.class, "s1", "1002")).setup().get();
        assertTrue(Platform.await(a::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No such path"));
    }

    @Test
    public void moreThanTheBalanceGivesTheNotEnoughNoticeWhichClosesTheScreen() {
        // The stub user's balance is set to 5 before opening, so asking for 8 exceeds it.
        PlatformStub.get().store.object("user").addProperty("balance", 5);
        OtherGoldActivity a = open();
        send(a, "8");
        AlertDialog notice = dialog();
        assertEquals("Not enough Coins", shadowOf(notice).getMessage().toString());
        // The notice offers only one button, and accepting it closes the screen.
        assertEquals(View.GONE, notice.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Platform.await(a::isFinishing));
        // The balance is still 5, so nothing was spent.
        assertEquals(5, balance(null, null));
    }
}
