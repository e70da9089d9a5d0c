/*
 * Robolectric tests for the vote detail screen: showing a vote, reloading by pull, casting single-
 * and multiple-choice votes, adding comments and paging them. open builds the screen from an
 * explicit intent with a SubjectId extra. openVote first edits s5 in PlatformStub's store so the
 * vote is open and not yet voted, then waits for its two comments. option reads an option row as
 * its text plus its count when the count is visible. pull drags a SwipeRefreshLayout with touch
 * events and then calls its refresh listener directly.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.circle.adapter.TopicAdapter;
import app.circle.topic.CircleHome;
import app.circle.topic.HotTopicListFragment;
import core.common.app.module.comment.dialog.ReplyDialog;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class CircleVoteInfoActivityTest {

    static CircleVoteInfoActivity open(String subjectId) {
        // The intent names its component explicitly, unlike intents taken from a started activity.
        return Robolectric.buildActivity(CircleVoteInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleVoteInfoActivity.class).putExtra("SubjectId", subjectId)).setup().get();
    }

    /** Option index's text and count as shown ("Pizza place 7 votes"). */
    static String option(CircleVoteInfoActivity vote, int index) {
        // Each child of optionLayout is one option row. The count is appended after a space only
        // while visible, so an open, unvoted vote reads just "Noodle bar".
        View row = vote.optionLayout.getChildAt(index);
        TextView count = row.findViewById(R.id.mTvVoteCount);
        return ((TextView) row.findViewById(R.id.mTvVoteOption)).getText()
                + (count.getVisibility() == View.VISIBLE ? " " + count.getText() : "");
    }

    /** Pulls the content down as a finger would. */
    static void pull(View view) {
        // Every event shares the down time t, and each move's event time is offset by its y value,
        // so the drag runs in time order.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves down in 30 pixel steps from y 10 to 600, far enough to start a refresh, which the
        // isRefreshing assert below confirms.
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // The spinner settles in an animation that runs only as the screen draws, then tells the
        // listener the screen set: here it is told at once.
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view, "mListener")).onRefresh();
    }

    /** s5 open to the user: one choice (1) or up to two (2). */
    static CircleVoteInfoActivity openVote(int voteType) {
        Platform.start();
        JsonObject s5 = PlatformStub.get().store.find("circleVotes", "subjectId", "s5");
        // Together with an end date 86400000 ms (one day) ahead, doYouVoted false makes s5 open to
        // vote. voteNum 2 caps the picks, which the multiple-choice test's toast reports.
        s5.addProperty("doYouVoted", false);
        s5.addProperty("voteType", voteType);
        s5.addProperty("voteNum", 2);
        PlatformStub.get().store.find("circleTopics", "subjectId", "s5").addProperty("endDate", System.currentTimeMillis() + 86400000L);
        CircleVoteInfoActivity vote = open("s5");
        // s5 starts with two stored comments. Waiting for them means the first load has finished.
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 2));
        return vote;
    }

    @Test
    public void aVoteRowOpensTheVoteWithItsCountsAndComments() {
        CircleHome home = new CircleHome();
        ListView hot = home.child(HotTopicListFragment.class).getView().findViewById(R.id.mListView);
        TopicAdapter topics = (TopicAdapter) ((HeaderViewListAdapter) hot.getAdapter()).getWrappedAdapter();
        assertTrue(Platform.await(() -> topics.getCount() == 20));
        int index = 0;
        // Walks the first page of topics to the row of s5.
        while (!topics.getItem(index).getSubjectId().equals("s5")) {
            index++;
        }
        topics.getView(index, null, hot).performClick();
        CircleVoteInfoActivity vote = Robolectric.buildActivity(CircleVoteInfoActivity.class,
                shadowOf(home.activity).getNextStartedActivity()).setup().get();
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 2));
        assertEquals("Where shall we have lunch?", vote.titleText.getText().toString());
        // The info line joins author, end time and choice mode with " · ".
        assertEquals("Sam Patel · ends 06.04 00:00 · one choice", vote.infoText.getText().toString());
        // Row 1 is Pizza place with 7 votes, out of three options.
        assertEquals("Pizza place 7 votes", option(vote, 1));
        assertEquals(3, vote.optionList.size());
        assertEquals("Pizza again?", ((TextView) vote.commentLayout.getChildAt(0).findViewById(R.id.mTvContent)).getText().toString());
    }

    @Test
    public void pullingDownReloadsTheCountsAndCommentsAndClosesTheCommentBox() {
        Platform.start();
        CircleVoteInfoActivity vote = open("s5");
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 2));
        // Raises Pizza place's stored count from 7 to 8. The next lines add a copied comment, so a
        // reload must show three comments.
        JsonObject pizza = PlatformStub.get().store.list("circleVotes").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(1).getAsJsonObject();
        pizza.addProperty("count", 8);
        JsonObject comment = PlatformStub.get().store.list("circleVoteComments").get(0).deepCopy().getAsJsonObject();
        comment.addProperty("commentRemark", "Count me in");
        PlatformStub.get().store.list("circleVoteComments").add(comment);
        // Opens a comment box holding a draft, so the pull can be seen to close it and clear its
        // content.
        vote.commentDialog = new ReplyDialog(vote, paths -> { });
        vote.commentDialog.show();
        vote.commentDialog.setContent("Half written");

        pull(vote.refreshLayout);
        assertFalse(vote.commentDialog.isShowing());
        assertEquals("", vote.commentDialog.getContent());
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 3));
        assertEquals("Pizza place 8 votes", option(vote, 1));
        assertEquals(3, vote.optionLayout.getChildCount());
        // After the reload the loading flag is cleared and the spinner stops.
        assertFalse(vote.loading);
        assertFalse(vote.refreshLayout.isRefreshing());
    }

    @Test
    public void anOpenVoteNotYetVotedShowsItsOptionsWithoutCountsAndAnUnknownVoteSaysSo() {
        Platform.start();
        JsonObject s5 = PlatformStub.get().store.find("circleVotes", "subjectId", "s5");
        s5.addProperty("doYouVoted", false);
        PlatformStub.get().store.find("circleTopics", "subjectId", "s5").addProperty("endDate", System.currentTimeMillis() + 86400000L);
        CircleVoteInfoActivity vote = open("s5");
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 2));
        // voteMode "01" shows the options without counts while the vote is open and not yet voted.
        // After voting, mode "02" shows the counts.
        assertEquals("01", vote.voteMode);
        assertEquals("Noodle bar", option(vote, 0));
        // voted: the same vote shows its result
        s5.addProperty("doYouVoted", true);
        CircleVoteInfoActivity voted = open("s5");
        assertTrue(Platform.await(() -> "02".equals(voted.voteMode) && voted.optionLayout.getChildCount() == 3));
        assertEquals("Noodle bar 4 votes", option(voted, 0));
        // s41 is not in the store, so the screen only toasts.
        open("s41");
        assertTrue(Platform.await(() -> "No such vote".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aSingleChoiceVoteCountsTheLastPickOnce() {
        CircleVoteInfoActivity vote = openVote(1);
        vote.optionLayout.getChildAt(0).performClick();
        // In single-choice mode the second pick replaces the first. Only Pizza place gains a vote:
        // 7 to 8, while Noodle bar stays at 4.
        vote.optionLayout.getChildAt(1).performClick();
        vote.sendButton.performClick();
        assertTrue(Platform.await(() -> "02".equals(vote.voteMode) && !vote.loading));
        assertEquals("Noodle bar 4 votes", option(vote, 0));
        assertEquals("Pizza place 8 votes", option(vote, 1));
        // Voting adds no comments: still two.
        assertEquals(2, vote.commentLayout.getChildCount());
        // A second send after voting is refused with a toast.
        vote.sendVote();
        assertTrue(Platform.await(() -> "You have voted already".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aMultipleChoiceVoteRefusesAPickPastItsNumberAndCountsTwo() {
        CircleVoteInfoActivity vote = openVote(2);
        // The third tap passes voteNum 2 and is refused with the toast. The first two picks are
        // sent: Noodle bar 4 to 5, Pizza place 7 to 8, Salad corner stays 2.
        for (int i = 0; i < 3; i++) {
            vote.optionLayout.getChildAt(i).performClick();
        }
        assertEquals("You can pick up to 2 options", ShadowToast.getTextOfLatestToast());
        vote.sendButton.performClick();
        assertTrue(Platform.await(() -> "02".equals(vote.voteMode) && !vote.loading));
        assertEquals("Noodle bar 5 votes", option(vote, 0));
        assertEquals("Pizza place 8 votes", option(vote, 1));
        assertEquals("Salad corner 2 votes", option(vote, 2));
    }

    @Test
    public void aCommentFromTheCommentBoxIsShownFirstAndAnEmptyOneIsRefused() {
        CircleVoteInfoActivity vote = openVote(1);
        vote.findViewById(R.id.mCommentHint).performClick();
        ReplyDialog box = vote.commentDialog;
        // Sending an empty box gives the toast and leaves the box open.
        box.findViewById(R.id.mTvReplySend).performClick();
        assertEquals("Please write a comment", ShadowToast.getTextOfLatestToast());
        box.setContent("Count me in");
        box.findViewById(R.id.mTvReplySend).performClick();
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 3));
        assertFalse(box.isShowing());
        // The new comment is shown first, above the two stored ones.
        assertEquals("Count me in", ((TextView) vote.commentLayout.getChildAt(0).findViewById(R.id.mTvContent)).getText().toString());
    }

    @Test
    public void moreCommentsAppendsTheSecondPage() {
        Platform.start();
        JsonArray comments = PlatformStub.get().store.list("circleVoteComments");
        // Adds 21 copies of the second comment, giving s5 23 comments. The first page shows 20,
        // and More appends the last 3, sets pageIndex to 2 and hides the button.
        for (int i = 0; i < 21; i++) {
            comments.add(comments.get(1).deepCopy());
        }
        CircleVoteInfoActivity vote = open("s5");
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 20));
        View first = vote.commentLayout.getChildAt(0);
        vote.moreButton.performClick();
        assertTrue(Platform.await(() -> vote.commentLayout.getChildCount() == 23));
        assertEquals(2, vote.pageIndex);
        // The first row is the same view object, so page two is appended to the existing rows and
        // not rebuilt.
        assertTrue(first == vote.commentLayout.getChildAt(0));
        assertEquals(View.GONE, vote.moreButton.getVisibility());
    }

}
