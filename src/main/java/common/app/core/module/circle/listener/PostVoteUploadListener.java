/*
 * Carries a vote through picture upload to sending. The image compressor calls onCompressed, which
 * starts an upload with this object as its callback. A successful upload puts the returned URL on
 * the vote and has the activity send it. Either failure path marks the send as failed, closes the
 * loading and toasts the message.
 */
package common.app.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussVoteSubjectPVo;

import java.io.File;
import java.util.List;

import api.urls.HttpCallback;
import app.client.core.tool.image.compress.ImageCompressTask;
import app.client.main.modules.base.util.ToastUtils;
import common.app.core.module.circle.helper.VoteChecker;
import core.common.app.function.upload.FileUploadTask;

/**
 * The vote's picture, compressed: uploaded, its URL set on the vote, then the vote is sent. A
 * failure closes the loading and tells why.
 */
public class PostVoteUploadListener extends HttpCallback implements ImageCompressTask.Callback {

    public final PostVoteActivity activity;
    public final DiscussVoteSubjectPVo vote;
    public final String groupId;

    public PostVoteUploadListener(PostVoteActivity activity, DiscussVoteSubjectPVo vote, String groupId) {
        this.activity = activity;
        this.vote = vote;
        this.groupId = groupId;
    }

    @Override
    public void onCompressed(List<String> paths) {
        // Only the first compressed path is uploaded, and an empty list would throw here.
        new FileUploadTask(activity, new File(paths.get(0)), "3").start(this);
    }

    @Override
    public void onSuccess(String url, int totalPages, String time) {
        vote.setImgURL(url);
        activity.sendVote(vote, groupId, false);
    }

    @Override
    public void onFailure(String message) {
        // Routes the one-argument failure into the two-argument one with status 0, so both
        // failures end the same way.
        onFailure(0, message);
    }

    @Override
    public void onFailure(int status, String message) {
        VoteChecker.sendFailed();
        activity.dismissLoading();
        ToastUtils.show(message);
    }
}
