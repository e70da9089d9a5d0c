package app.client.core.module.grassroots.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

/** A category label: a tap chooses or drops it (the label's selected state, with its check mark). */
public class LabelClickListener implements View.OnClickListener {

    private final TextView textView;
    private final ImageView imageView;

    public LabelClickListener(UploadDataActivity activity, TextView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        textView.setSelected(!textView.isSelected());
        imageView.setVisibility(textView.isSelected() ? View.VISIBLE : View.GONE);
    }
}
