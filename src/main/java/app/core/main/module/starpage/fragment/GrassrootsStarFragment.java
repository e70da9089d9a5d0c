/*
 * Shows the grassroots-star home as a paged list of data columns plus four entry views. initView
 * ties the header and list to an adapter over the shared columns list. initData and onRefresh
 * restart at page 1, onLoadMore continues at pageNum, and each reply updates columns and advances
 * pageNum. onClick routes the entry taps to the search and upload screens.
 */
package app.core.main.module.starpage.fragment;

import android.content.Intent;
import android.view.View;

import com.client.core.module.base.BaseFragment;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnSearchActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import api.urls.HttpCallback;
import app.core.main.module.star.adapter.SearchResultAdapter;
import app.mobile.core.util.JsonUtils;

/**
 * The grassroots-star home: the data columns (each opens its column), and entries to search the
 * columns, search the user library, and upload a picture or a recording. Argument "showBack" shows
 * the header's back button.
 */
public class GrassrootsStarFragment extends BaseFragment implements View.OnClickListener, V4_HeaderViewDark.IBack,
        RefreshListView.RefreshListener {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTvSearchColumns, click = true)
    public View searchColumnsEntry;
    @BindView(id = R.id.mTvSearchLibrary, click = true)
    public View searchLibraryEntry;
    @BindView(id = R.id.mTvUploadPicture, click = true)
    public View uploadPictureEntry;
    @BindView(id = R.id.mTvUploadRecording, click = true)
    public View uploadRecordingEntry;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public final List<MaterialColumnVo> columns = new ArrayList<>();
    public SearchResultAdapter adapter;
    /**
     * The next page to request; a value of 1 means the next reply replaces the list.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grassroots_star;
    }

    @Override
    public void initView() {
        header.init(getString(R.string.grassroots_star_title), this);
        // Uses GONE rather than INVISIBLE, so a hidden back icon takes no space in the header.
        header.backIcon.setVisibility(getArguments().getBoolean("showBack") ? View.VISIBLE : View.GONE);
        adapter = new SearchResultAdapter(activity, columns);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(this);
    }

    /** Loads the columns from the first page. */
    @Override
    public void initData() {
        pageNum = 1;
        loadColumns();
    }

    public void loadColumns() {
        // Asks for the page numbered pageNum; the callback below reads pageNum when the reply
        // arrives.
        ApiClient.searchDataColumns("", 0L, pageNum, 20, new HttpCallback() {
            @Override
            public void onSuccess(String data, int totalPages, String time) {
                // Page 1 is a first load or a pull, so the old columns go.
                if (pageNum == 1) {
                    columns.clear();
                }
                columns.addAll(JsonUtils.parseList(data, MaterialColumnVo[].class));
                adapter.notifyDataSetChanged();
                // Checked before the increment, so after page 2 of 3 load-more stays on, and after
                // page 3 it turns off.
                listView.setLoadMoreAble(pageNum < totalPages);
                pageNum++;
                finishLoading();
            }

            @Override
            public void onFailure(int status, String message) {
                // pageNum stays put on failure, so a later load-more retries the same page.
                finishLoading();
                showToast(message);
            }
        });
    }

    /**
     * Stops whichever of the pull or load-more is running and lets the list decide on its empty
     * view.
     */
    private void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    @Override
    public void onRefresh() {
        // Goes through initData, so a pull resets pageNum to 1 before loading.
        initData();
    }

    @Override
    public void onLoadMore() {
        loadColumns();
    }

    @Override
    public void back() {
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        if (v == searchColumnsEntry) {
            DataColumnSearchActivity.start(activity);
        } else if (v == searchLibraryEntry) {
            startActivity(new Intent(activity, SearchDataActivity.class).putExtra("fromWhere", 1));
        } else if (v == uploadPictureEntry || v == uploadRecordingEntry) {
            // The picture entry passes dataType 1 and the recording entry 3; both open the same
            // upload screen.
            startActivity(new Intent(activity, UploadDataActivity.class).putExtra("dataType", v == uploadPictureEntry ? 1 : 3));
        }
    }
}
