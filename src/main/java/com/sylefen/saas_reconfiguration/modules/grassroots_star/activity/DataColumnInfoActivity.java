/*
 * Screen for one data column: a header with cover, name and description sits above an expandable
 * list of the column's stages, each holding its courses. initView wires listener objects that all
 * receive this activity, then requests the column detail, and server JSON comes back through the
 * public callbacks here. Stages are paged with pageNum, while each stage's courses are fetched on
 * demand, with stageIndex marking which stage a pending course request belongs to.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnCourseVo;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnDetailVo;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnStageVo;

import app.client.core.util.ImageLoader;
import app.mobile.core.util.JsonUtils;
import api.urls.ApiClient;
import app.core.main.modules.base.BaseActivity;
import app.core.main.module.star.listener.OnColumnDetailListener;
import app.core.main.module.star.listener.OnCoursesLoadListener;
import app.core.main.module.star.listener.OnFooterRefreshListener;
import app.core.main.module.star.listener.OnHeaderActionListener;
import app.core.main.module.star.listener.OnHeaderRefreshListener;
import app.core.main.module.star.listener.OnStageMoreCoursesListener;
import app.core.main.module.star.listener.OnStageGroupClickListener;
import app.core.main.module.star.listener.OnStagesLoadListener;
import app.core.main.module.star.adapter.StageExpandableAdapter;
import app.core.main.view.HeaderTitleBar;

import java.util.ArrayList;
import java.util.List;

public class DataColumnInfoActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public HeaderTitleBar                            headerTitleBar;
    @BindView(id = R.id.mPullToRefreshView)
    public PullToRefreshView                         refreshView;
    @BindView(id = R.id.mListView)
    public ExpandableListView                        listView;

    public LinearLayout                              headerLayout;
    public ImageView                                 coverImage;
    public TextView                                  nameText;
    public TextView                                  descText;

    /**
     * Read from the launch intent in initData; it is 0 when the extra is absent and is sent as-is
     * with every column request.
     */
    public long                                      columnId;
    public MaterialColumnDetailVo                    columnDetail;

    public StageExpandableAdapter                    adapter;
    /**
     * Index of the stage whose courses were last requested. onCoursesLoaded appends its response
     * to this stage, so the field is written before each request goes out.
     */
    public int                                       stageIndex     = 0;
    /**
     * Next stage page to request. It starts at 1 and onStagesLoaded increments it after each page;
     * a value of 1 there makes the incoming page replace the list.
     */
    public int                                       pageNum        = 1;
    public int                                       pageSize            = 20;
    public List<MaterialColumnStageVo>               stages         = new ArrayList<MaterialColumnStageVo>();
    public boolean                                   canRefresh     = true;

    public boolean                                   collapseAllPending = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.data_column_info_activity);
    }

    @Override
    public void initData() {
        super.initData();
        columnId = getIntent().getLongExtra("columnId", 0);
    }

    @Override
    public void initView() {
        super.initView();

        headerTitleBar.init(getString(R.string.data_column_info_activity_001), new OnHeaderActionListener(this));

        // Inflated without a parent and added as a non-selectable header; bindHeader fills these
        // views once the column detail is available.
        View view = LayoutInflater.from(this).inflate(R.layout.lv_data_column_info_header, null);
        headerLayout = (LinearLayout) view.findViewById(R.id.mLayoutHeader);
        coverImage = (ImageView) view.findViewById(R.id.mIvCover);
        nameText = (TextView) view.findViewById(R.id.mTvName);
        descText = (TextView) view.findViewById(R.id.mTvDesc);
        listView.addHeaderView(view, null, false);


        adapter = new StageExpandableAdapter(this, stages, new OnStageMoreCoursesListener(this));

        listView.setOnGroupClickListener(new OnStageGroupClickListener(this));
        listView.setAdapter(adapter);

        refreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener(this));

        refreshView.setOnFooterRefreshListener(new OnFooterRefreshListener(this));

        refreshView.setEnableFoot(false);

        showLoading();
        loadColumnDetail();
    }

    /**
     * Requests courses only for a stage that has none yet, so reopening a stage that already has
     * courses does not fetch again. stages.get throws for an index outside the list.
     */
    public final void ensureCoursesLoaded(int index) {
        MaterialColumnStageVo stage = stages.get(index);
        if (stage == null) return;
        if (stage.getCourseLs().isEmpty()) {
            showLoading();
            loadStageCourses(index);
        }
    }

    public final void loadStageCourses(int stageIndex) {
        this.stageIndex = stageIndex;
        MaterialColumnStageVo stage = stages.get(stageIndex);
        if (stage == null) {
            showToast(getString(R.string.data_column_info_activity_002));
            dismissLoading();
            return;
        }

        // page to request, derived from the number of courses already loaded
        List<MaterialColumnCourseVo> courseLs = stage.getCourseLs();
        // With pageSize 20: 0 courses gives (0+20)/20 = 1 with no remainder, so page 1. 20 courses
        // gives 40/20 = 2, so page 2. 25 courses gives 45/20 = 2, plus 1 for the remainder 5, so
        // page 3.
        int coursePage = ((courseLs.size() + pageSize) / pageSize);
        if ((courseLs.size() + pageSize) % pageSize != 0) {
            coursePage ++;
        }
        ApiClient.getStageCourses(stage.getStageId(), coursePage, pageSize,
                 new OnCoursesLoadListener(this));
    }

    public final void loadColumnDetail() {
        ApiClient.getDataColumnDetail(columnId,
                 new OnColumnDetailListener(this));
    }

    public final void loadStages() {
        ApiClient.getDataColumnStages(columnId, pageNum, pageSize,
                 new OnStagesLoadListener(this));
    }

    /**
     * Requires columnDetail to be set first, otherwise the first getter call throws
     * NullPointerException.
     */
    public final void bindHeader() {
        ImageLoader.loadImage(coverImage, columnDetail.getSmallIcon());
        nameText.setText(columnDetail.getColumnName());
        descText.setText(columnDetail.getDescription());
        headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public final void onStagesLoaded(String jsonText) {
        List<MaterialColumnStageVo> newStages = JsonUtils.parseList(jsonText, MaterialColumnStageVo[].class);

        // A first-page response replaces the existing stages, while later pages are appended.
        if (pageNum == 1) {
            stages.clear();
        }

        // Missing course lists are replaced with empty ones, so ensureCoursesLoaded,
        // loadStageCourses and onCoursesLoaded can call isEmpty, size and addAll without null
        // checks.
        for (MaterialColumnStageVo stage : newStages) {
            if (stage.getCourseLs() == null) {
                stage.setCourseLs(new ArrayList<MaterialColumnCourseVo>());
            }
        }

        ++pageNum;
        stages.addAll(newStages);
        adapter.notifyDataSetChanged();
        // Load-more is enabled only after a full page: 20 stages with pageSize 20 enable it, while
        // 7 stages disable it.
        refreshView.setEnableFoot(newStages.size() < pageSize ? false : true);

        // One-shot flag: when it is set, every group is collapsed after this page is added. The
        // flag is then cleared so later pages keep their expansion.
        if (collapseAllPending) {
            collapseAllPending = false;
            for (int i = 0; i < stages.size(); i++) {
                listView.collapseGroup(i);
            }
        }
    }

    public final void onCoursesLoaded(String jsonText) {
        // A response that arrives after its stage was collapsed is dropped, so those courses are
        // requested again the next time they are needed.
        if (!listView.isGroupExpanded(stageIndex)) return;
        MaterialColumnStageVo stage = stages.get(stageIndex);
        List<MaterialColumnCourseVo> courses = JsonUtils.parseList(jsonText, MaterialColumnCourseVo[].class);
        stage.getCourseLs().addAll(courses);
        // Fewer than pageSize courses marks the stage complete: 12 returned with pageSize 20 sets
        // it true, while exactly 20 leaves it false.
        stage.set_isAllDataLoaded(courses.size() < pageSize);
        adapter.notifyDataSetChanged();
    }

    /**
     * Launch helper; the "columnId" key must match the one initData reads.
     */
    public static void start(Context context, long columnId) {
        Intent intent = new Intent(context, DataColumnInfoActivity.class);
        intent.putExtra("columnId", columnId);
        context.startActivity(intent);
    }
}
