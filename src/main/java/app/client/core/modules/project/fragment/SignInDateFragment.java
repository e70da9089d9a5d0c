/*
 * Shows who signed in to a class on the day picked on a calendar. initData starts two requests
 * side by side: one fetches the class's dates and sets up the calendar with the current selection,
 * and the other fetches the sign-in list for selectedDate. Picking a day stores it in selectedDate
 * and reloads the list. Pull-to-refresh reloads the same day.
 */
package app.client.core.modules.project.fragment;

import com.client.core.module.base.BaseFragment;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignUserVo;
import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import app.client.core.util.api.HttpCallBack2;
import base.common.app.component.network.ApiCallback;

/**
 * The sign-ins of a class on one day, picked on the class's calendar (today at first). Argument
 * "classId" (long).
 */
public class SignInDateFragment extends BaseFragment {

    @BindView(id = R.id.mCalendarView)
    public CalendarView calendarView;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Read from the arguments in initView, so initView must run before initData and every load.
     */
    public long classId;
    /**
     * Set to the moment the fragment is created. Only its date part matters, because loads format
     * it as yyyyMMdd.
     */
    public DateTime selectedDate = new DateTime();
    public final List<ClassSignUserVo> signUsers = new ArrayList<>();
    public SignUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.sign_in_date_fragment;
    }

    @Override
    public void initView() {
        classId = getArguments().getLong("classId");
        adapter = new SignUserAdapter(activity, signUsers);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadSignUsers();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initData() {
        ApiClient.getClassDates(classId, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> dates) {
                calendarView.init(selectedDate, dates, new CalendarView.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(DateTime date) {
                        selectedDate = date;
                        loadSignUsers();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
        // Does not wait for the dates, so the list for the selected day appears even if the dates
        // request fails.
        loadSignUsers();
    }

    public void loadSignUsers() {
        // The day is sent as eight digits (year, month, day) with no time part.
        ApiClient.getSignDateUsers(classId, selectedDate.toString("yyyyMMdd"), new HttpCallBack2<List<ClassSignUserVo>>() {
            @Override
            public void onSuccess(List<ClassSignUserVo> result) {
                // The list is replaced, never appended, since a day's sign-ins are not paged.
                signUsers.clear();
                signUsers.addAll(result);
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.updateEmptyView();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                listView.stopRefresh();
            }
        });
    }

    /** The day shown, never null. */
    public DateTime getSelectedDate() {
        return selectedDate;
    }
}
