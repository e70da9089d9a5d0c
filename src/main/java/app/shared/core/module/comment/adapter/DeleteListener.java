package app.shared.core.module.comment.adapter;

/** Delete was tapped on one's own comment, at pos in the comment list. */
public interface DeleteListener {
    void onDeleteComment(int pos);
}
