package common.app.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import common.app.core.widget.dialog.ChoiceDialog;

/**
 * The picture chooser: 0 takes a photo, 1 picks one from the album; the picture comes back to the
 * screen as an ImageSelectEvent tagged with its mEventTag.
 */
public class PostVoteImagePickListener implements ChoiceDialog.Listener {

    public final PostVoteActivity activity;

    public PostVoteImagePickListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        PhotoSelector.pick(activity, activity.mEventTag, index == 0);
    }
}
