/*
 * Adapts EditTextUtils' search callback by forwarding it, with no arguments, to
 * SearchTeacherActivity.search.
 */
package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.SearchTeacherActivity;

import app.core.main.util.EditTextUtils;

/** The keyboard's search key starts the teacher search. */
public class SearchActionListener implements EditTextUtils.OnSearchListener {
    private final SearchTeacherActivity activity;

    public SearchActionListener(SearchTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        activity.search();
    }
}
