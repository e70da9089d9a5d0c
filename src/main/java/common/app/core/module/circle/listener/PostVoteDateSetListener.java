/*
 * Stores the date and time picked in the dialog on the activity as a Joda DateTime in mEndTime,
 * then writes it into mEndTimeText.
 */
package common.app.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import org.joda.time.DateTime;

import java.util.Date;

import common.picker.date.dialog.DatePickerDialog;

/**
 * The picked end time becomes the vote's and is shown.
 */
public class PostVoteDateSetListener implements DatePickerDialog.Listener {

    public final PostVoteActivity activity;

    public PostVoteDateSetListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(Date date) {
        activity.mEndTime = new DateTime(date);
        // The text is shown to the minute, for example 14:00 after the date. Seconds stay in
        // mEndTime but are not shown.
        activity.mEndTimeText.setText(activity.mEndTime.toString("yyyy-MM-dd HH:mm"));
    }
}
