package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.client.main.modules.circle.event.OtherGoldEvent;
import app.mobile.core.util.JsonUtils;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class AwardActivityTest {

    /** The coin counts of the OtherGoldEvents posted. */
    final List<Integer> events = new ArrayList<>();

    /**
     * Platform.start replaces the default EventBus, so registering must come after it; registering
     * earlier would attach the test to the discarded bus.
     */
    @Before
    public void setUp() {
        Platform.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events if the same bus is still in use.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds handlers by the public onEvent method name and parameter type, so this method
     * receives every OtherGoldEvent posted.
     */
    public void onEvent(OtherGoldEvent event) {
        events.add(event.getCoinCount());
    }

    /** The reward screen's intent for a seeded topic (s1 by author 1002, as the topic detail puts it). */
    static Intent intent(Class<? extends Activity> screen, String objId, String authorId) {
        // The author is looked up in the store's award_authors list by userId and passed through
        // JSON into User, the Serializable type the screen reads from the "user" extra.
        JsonObject author = PlatformStub.get().store.find("award_authors", "userId", authorId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("user", JsonUtils.fromJson(author.toString(), User.class));
        intent.putExtra("objId", objId);
        intent.putExtra("objName", "How we welcome new staff");
        intent.putExtra("objType", "DSHT");
        return intent;
    }

    static int balance(String list, String id) {
        // A null list means the signed-in user's own balance, taken from the store's "user"
        // object; otherwise the entry of that list with the given userId is used.
        JsonObject o = list == null ? PlatformStub.get().store.object("user") : PlatformStub.get().store.find(list, "userId", id);
        return o.get("balance").getAsInt();
    }

    static AlertDialog dialog() {
        // Waits up to about 5 s for any dialog and then returns the latest one, which is null if
        // none appeared.
        Platform.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private AwardActivity open(String objId) {
        return Robolectric.buildActivity(AwardActivity.class, intent(AwardActivity.class, objId, "1002")).setup().get();
    }

    @Test
    public void showsTheAuthorAndSixPresetAmounts() {
        AwardActivity a = open("s1");
        assertEquals("Reward Jamie Chen", a.mHeadView.titleText.getText().toString());
        assertEquals("Jamie Chen", a.userName.getText().toString());
        assertEquals("Sharing what I learn", a.signature.getText().toString());
        // Six preset cells; position 5 reads "6 from Alex Morgan", so cell i offers i + 1 coins
        // from the signed-in user.
        assertEquals(6, a.gridView.getAdapter().getCount());
        View cell = a.gridView.getAdapter().getView(5, null, a.gridView);
        assertEquals("6 from Alex Morgan", ((TextView) cell.findViewById(R.id.item_ds_title)).getText().toString());

        // an author without a signature: the row is hidden
        AwardActivity b = Robolectric.buildActivity(AwardActivity.class, intent(AwardActivity.class, "s3", "1004")).setup().get();
        assertEquals(View.GONE, b.signature.getVisibility());
    }

    @Test
    public void aConfirmedPresetAmountMovesTheCoinsToTheAuthor() {
        AwardActivity a = open("s1");
        // Position 2 is the third preset, 3 coins, and it opens a confirmation dialog instead of
        // sending at once.
        a.gridView.performItemClick(null, 2, 2);
        AlertDialog confirm = dialog();
        assertEquals("Alex Morgan, send this reward to Jamie Chen?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The reply arrives asynchronously, so the test waits for the screen to finish before
        // reading the results.
        assertTrue(Platform.await(a::isFinishing));
        assertEquals("Reward sent", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(3), events);
        // The signed-in user's seeded 500 coins drop by the 3 sent, giving 497, while the author's
        // balance rises to 123.
        assertEquals(497, balance(null, null));
        assertEquals(123, balance("award_authors", "1002"));
        assertEquals("15", PlatformStub.get().store.find("topicDetails", "subjectId", "s1").get("offeredCoinNums").getAsString());
    }

    @Test
    public void moreThanTheBalanceGivesTheNotEnoughNoticeWhichClosesTheScreen() {
        // With only 5 coins, the 6 coins of position 5 exceed the balance.
        PlatformStub.get().store.object("user").addProperty("balance", 5);
        AwardActivity a = open("s1");
        a.gridView.performItemClick(null, 5, 5);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The confirmation dialog stays the latest dialog until the reply arrives, so the test
        // waits for the notice's message rather than for any dialog.
        assertTrue(Platform.await(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("too low")));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alex Morgan, your balance is too low for this reward.", shadowOf(notice).getMessage().toString());
        // The notice has no cancel button; its only button closes the screen.
        assertEquals(View.GONE, notice.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(5, balance(null, null));
        assertTrue(events.isEmpty());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Platform.await(a::isFinishing));
    }

    @Test
    public void aFailedRewardShowsTheMessageAndCloses() {
        AwardActivity a = open("9999");
        a.confirmAward(0);
        assertTrue(Platform.await(a::isFinishing));
        assertEquals("No such topic", ShadowToast.getTextOfLatestToast());
        assertEquals(500, balance(null, null));
    }

    @Test
    public void anotherAmountOpensTheTypedAmountScreenWithTheSameExtras() {
        AwardActivity a = open("s1");
        // The screen starts OtherGoldActivity with the same objId, objType and user extras and
        // finishes at once, so no waiting is needed.
        a.otherGold.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherGoldActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("objId"));
        assertEquals("DSHT", next.getStringExtra("objType"));
        assertEquals("Jamie Chen", ((User) next.getSerializableExtra("user")).getNickName());
        assertTrue(a.isFinishing());
    }
}
