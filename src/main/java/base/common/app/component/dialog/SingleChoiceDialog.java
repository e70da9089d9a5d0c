/*
 * A Dialog that fills a single-choice ListView with the given strings through a stock ArrayAdapter
 * row layout. The checked row is the one set before showing, and a tap on any row, the checked one
 * included, dismisses the dialog and reports the tapped position.
 */
package base.common.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

import java.util.List;

/**
 * A title over a list of choices, one of them checked. Picking a row closes the dialog and hands
 * its position to the listener.
 */
public class SingleChoiceDialog extends Dialog {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final String title;
    private final List<String> items;
    private final OnItemSelectedListener listener;
    /**
     * -1 means no row is checked, and any value below 0 is treated the same way.
     */
    private int selectedPosition = -1;

    public ListView listView;

    public SingleChoiceDialog(Context context, String title, List<String> items, OnItemSelectedListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    /** The row shown checked. */
    public void setSelectedPosition(int position) {
        // Read only in onCreate, so this must be called before the dialog is first shown.
        selectedPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.single_choice_dialog);
        ((TextView) findViewById(R.id.mTvDialogTitle)).setText(title);
        listView = findViewById(R.id.mListView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // simple_list_item_single_choice supplies the checkable row that CHOICE_MODE_SINGLE needs
        // to draw the check mark.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        if (selectedPosition >= 0) {
            // For example, with three items and position 1 set, the second row shows checked.
            listView.setItemChecked(selectedPosition, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first so the listener may show another dialog. The listener must be
                // non-null, since it is called without a check.
                dismiss();
                listener.onItemSelected(position);
            }
        });
    }
}
