/*
 * Binds each comment to a list row and forwards taps to two optional listeners. bindItem fills the
 * avatar, name, time and text, rebuilds a picture strip from the comment's URLs and joins its
 * replies into one text. It then attaches click handlers bound to that comment. authorOf supplies
 * the displayed name for both the comment and each reply, hiding it when the anonymous flag is 1.
 */
package core.common.app.module.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

import app.client.core.modules.base.BaseListAdapter2;
import app.client.core.util.ImageLoader;
import app.client.core.util.TimeUtils;

/**
 * The comment rows: author (or "Anonymous"), time, text, pictures and the replies under it. The
 * reply button goes to the comment listener, a long press on the row to the long-click listener.
 */
public class CommentAdapter extends BaseListAdapter2<CommentVo2> {

    /** The reply button of a comment was tapped. */
    public interface CommentListener {
        void onReply(CommentVo2 comment);
    }

    /** A comment was long pressed. */
    public interface LongClickListener {
        void onLongClick(CommentVo2 comment);
    }

    /**
     * These fields are read at tap time rather than at bind time, so listeners set after the list
     * is shown still receive events. Either may stay null.
     */
    public CommentListener commentListener;
    public LongClickListener longClickListener;

    public CommentAdapter(Activity activity, List<CommentVo2> comments) {
        super(activity, comments, R.layout.comment_list_item);
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void bindItem(ViewHolder holder, final CommentVo2 comment, int position) {
        // An anonymous comment passes no head URL, so only the sex reaches the avatar loader.
        ImageLoader.loadAvatar((ImageView) holder.getView(R.id.mIvAvatar),
                comment.getAnonymousFlag() == 1 ? null : comment.getUserHead(), comment.getSex());
        holder.setText(R.id.mTvUserName, authorOf(comment));
        holder.setText(R.id.mTvTime, TimeUtils.formatFriendlyTime(context, comment.getCreateDate()));
        holder.setText(R.id.mTvContent, comment.getCommentRemark());

        LinearLayout pictures = holder.getView(R.id.mLayoutPictures);
        // The row view may be a reused one, so pictures from the comment previously bound here are
        // removed before this one's are added. A null URL array counts as none and hides the
        // strip.
        pictures.removeAllViews();
        String[] urls = comment.getImgURLs() == null ? new String[0] : comment.getImgURLs();
        for (String url : urls) {
            ImageView picture = (ImageView) LayoutInflater.from(context).inflate(R.layout.comment_picture_item, pictures, false);
            ImageLoader.loadImage(picture, url);
            pictures.addView(picture);
        }
        holder.setVisible(R.id.mLayoutPictures, urls.length > 0);

        StringBuilder replies = new StringBuilder();
        if (comment.getReplies() != null) {
            for (CommentVo2 reply : comment.getReplies()) {
                // Each reply after the first starts on a new line, so three replies give three
                // lines with no leading or trailing break. With no replies the text view is
                // hidden.
                replies.append(replies.length() == 0 ? "" : "\n")
                        .append(context.getString(R.string.comment_reply_line, authorOf(reply), reply.getCommentRemark()));
            }
        }
        holder.setText(R.id.mTvReplies, replies);
        holder.setVisible(R.id.mTvReplies, replies.length() > 0);

        holder.getView(R.id.mTvReply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onReply(comment);
                }
            }
        });
        // Returns true even with no listener, so a long press is always consumed and never also
        // fires a click.
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(comment);
                }
                return true;
            }
        });
    }

    private String authorOf(CommentVo2 comment) {
        return comment.getAnonymousFlag() == 1 ? context.getString(R.string.comment_anonymous) : comment.getUserName();
    }
}
