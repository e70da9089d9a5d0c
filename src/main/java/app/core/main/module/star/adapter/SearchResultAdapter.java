/*
 * Binds each found data column into a list row: cover image, column name with the current keyword
 * marked, and description. Tapping the row opens that column's detail screen. The list recycles
 * rows, so every call rewrites each field and the click listener for the item at that position.
 * The keyword comes from setKeyword and takes effect for rows bound after the call.
 */
package app.core.main.module.star.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnVo;

import java.util.List;

import app.client.core.util.ImageLoader;
import app.mobile.core.util.CollectionUtils;
import app.saas.core.modules.base.BaseListAdapter;
import app.saas.core.modules.base.ViewHolder;

/** Data columns: cover, name (the search keyword marked) and description; a tap opens the column. */
public class SearchResultAdapter extends BaseListAdapter<MaterialColumnVo> {

    /**
     * Stays null until setKeyword is called. Rows already on screen keep their old marking until
     * the list binds them again.
     */
    private String keyword;

    public SearchResultAdapter(Context context, List<MaterialColumnVo> list) {
        super(context, list);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; a recycled row already has the
        // layout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_data_column, parent, false);
        }
        final MaterialColumnVo column = getItem(position);
        ImageLoader.loadImage(ViewHolder.<ImageView>get(convertView, R.id.mIvCover), column.getSmallIcon());
        TextView name = ViewHolder.get(convertView, R.id.mTvName);
        name.setText(column.getColumnName());
        // The keyword is marked after setText, so it works on this row's name and not on text left
        // over from a recycled row.
        CollectionUtils.highlight(name, keyword);
        ViewHolder.<TextView>get(convertView, R.id.mTvDesc).setText(column.getDescription());
        // A new listener is made on each bind and captures this position's column, so a recycled
        // row never opens the column it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataColumnInfoActivity.start(mContext, column.getColumnId());
            }
        });
        return convertView;
    }
}
