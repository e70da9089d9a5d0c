/*
 * Fills the upload screen's categories: the parsed UserLibraryClassifyVo entries are appended to
 * the activity's classifys list, the label grid is rebuilt, and the no-label text shows only while
 * that list is empty. A failure shows that text and the message.
 */
package app.client.core.module.grassroots.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryClassifyVo;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/** The categories: builds the label grid, or shows the "no categories" text when there are none. */
public class CategoriesCallback extends HttpCallback {

    private final UploadDataActivity activity;

    public CategoriesCallback(UploadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        // The new entries are appended, not swapped in, so a second success adds its entries after
        // those already there.
        activity.classifys.addAll(JsonUtils.parseList(data, UserLibraryClassifyVo[].class));
        activity.buildLabelGrid();
        activity.tvNoLabel.setVisibility(activity.classifys.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int status, String message) {
        activity.tvNoLabel.setVisibility(View.VISIBLE);
        activity.showToast(message);
    }
}
