/*
 * Robolectric tests of the friend picker, opened through its public start method from a plain host
 * activity, with data served asynchronously after Platform.start(). They cover searching, picking
 * within a limit, the strip of chosen friends, and handing the picks back through DataCache under
 * the key given to start. They also cover rows whose tags overflow into a "More" link. Every
 * interaction runs only after open() has waited for the first page of five friends.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static com.sylefen.manager_cjzq.Platform.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.client.main.common.DataCache;

@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {

    @Before
    public void setUp() {
        Platform.start();
    }

    /** The picker as start(...) opens it on the members of circle g1, with the first page in. */
    private static MyFriendActivity open(FriendListBean chosen, int limit) {
        // The host exists only to give start() a context; the intent it records is taken from its
        // shadow and used to build the picker, so the picker reads exactly the extras start()
        // wrote.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyFriendActivity.start(host, "g1", chosen, limit, "test");
        MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // await reports whether the condition came true in time, so a first page that never
        // arrives fails here rather than in the test body.
        assertTrue(await(() -> activity.friendList.size() == 5));
        return activity;
    }

    private static void tap(MyFriendActivity activity, int index) {
        // The list view counts header rows in its positions, so a friendList index must be
        // shifted; with one header, index 0 is clicked as position 1.
        activity.mListView.performItemClick(null, index + activity.mListView.getHeaderViewsCount(), 0);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void friendsAreSearchedPickedWithinTheLimitShownInTheStripAndHandedBack() {
        // No earlier choice and a limit of 2, so the header counts "picked/limit".
        MyFriendActivity activity = open(null, 2);
        assertEquals("Done (0/2)", text(activity.mHeaderView.rightText));
        // Typing filters the list; clearing the text must bring all five back before tapping, or
        // the indexes below would point at filtered rows.
        activity.mSearchInput.setText("Lee");
        assertTrue(await(() -> activity.friendList.size() == 1));
        activity.mSearchInput.setText("");
        assertTrue(await(() -> activity.friendList.size() == 5));

        // Row 0 is the signed-in user, who can never be picked.
        tap(activity, 0);
        assertEquals("You can't pick yourself", ShadowToast.getTextOfLatestToast());
        tap(activity, 1);
        // Rows 1 and 2 fill the limit of 2, so the third tap is refused with a toast and the count
        // stays at 2/2.
        tap(activity, 2);
        tap(activity, 3);
        assertEquals("You can pick up to 2", ShadowToast.getTextOfLatestToast());
        assertEquals("Done (2/2)", text(activity.mHeaderView.rightText));
        RecyclerView strip = activity.findViewById(R.id.mRvChosen);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The strip's holder is created and bound by hand to read the second chosen entry, Lee
        // from row 2.
        RecyclerView.ViewHolder second = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(second, 1);
        assertEquals("Lee Brown", text(second.itemView.findViewById(R.id.name)));
        assertTrue(activity.adapter.getView(2, null, activity.mListView).findViewById(R.id.mCtSelector).isSelected());
        // Tapping row 1 again unpicks it, leaving only Lee, user 1004, which is what Done hands
        // back.
        tap(activity, 1);
        assertEquals("Done (1/2)", text(activity.mHeaderView.rightText));

        activity.mHeaderView.rightText.performClick();
        assertTrue(activity.isFinishing());
        // remove takes the result out of the cache under the same "test" key passed to start.
        FriendListBean picked = (FriendListBean) DataCache.remove("test");
        assertEquals("[1004]", picked.getChosenUserIdList().toString());
        assertEquals("Lee Brown", picked.getChosenList().get(0).getNickName());
    }

    @Test
    public void anEarlierChoiceIsUndoneAndNothingChosenIsNotHandedBack() {
        FriendListBean chosen = new FriendListBean();
        // This first picker is opened only to get real friend objects for the earlier choice.
        MyFriendActivity first = open(null, Integer.MAX_VALUE);
        chosen.getChosenList().add(first.friendList.get(1));
        chosen.getChosenUserIdList().add(first.friendList.get(1).getUserId());
        // A limit of Integer.MAX_VALUE drops the "/limit" part from the header text.
        MyFriendActivity activity = open(chosen, Integer.MAX_VALUE);
        assertEquals("Done (1)", text(activity.mHeaderView.rightText));
        tap(activity, 1);
        assertEquals("Done (0)", text(activity.mHeaderView.rightText));
        // With nothing picked, Done shows a toast, keeps the screen open and stores nothing in the
        // cache.
        activity.mHeaderView.rightText.performClick();
        assertEquals("Pick at least one colleague", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(DataCache.remove("test"));
    }

    @Test
    public void moreThanFourTagsEndInMoreWhichShowsThemAll() {
        MyFriendActivity activity = open(null, 3);
        // Lee's row has six tags, so the fourth tag slot becomes the "More" link.
        View lee = activity.adapter.getView(2, null, activity.mListView);
        TextView more = lee.findViewById(R.id.mTvTag4);
        assertEquals("More", text(more));
        more.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The card lists every tag, joined by two spaces.
        assertEquals("Art  Photos  Print  Web  Video  3D", text(card.findViewById(R.id.mTvTags)));
        // Row 1 has too few tags to fill mTvTag3, so that slot is hidden.
        assertEquals(View.GONE, activity.adapter.getView(1, null, activity.mListView).findViewById(R.id.mTvTag3).getVisibility());
        // Lee's row reused for a user with exactly four tags: the fourth is a plain tag
        activity.friendList.get(3).userTagList = activity.friendList.get(2).getUserTagList().subList(0, 4);
        // Passing Lee's view as the recycled view checks that the adapter resets the fourth slot
        // from "More" to a plain tag.
        activity.adapter.getView(3, lee, activity.mListView);
        assertEquals("Web", text(more));
        more.performClick();
        // The reused slot no longer opens a card, so the latest dialog is still the one from
        // before.
        assertSame(card, ShadowDialog.getLatestDialog());
    }
}
