package app.client.core.modules.base;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/**
 * A screen of the larger app that this part of it only starts: it opens with its header and
 * title, and the header's back closes it.
 */
public abstract class StartedScreenActivity extends BaseActivity {

    /** The header's title. */
    public abstract int getTitleRes();

    @Override
    public void initLayout() {
        setContentView(R.layout.started_screen);
    }

    @Override
    public void init() {
        V4_HeaderViewDark header = findView(R.id.mHeader);
        header.init(getString(getTitleRes()), new V4_HeaderViewDark.IBack() {
            @Override
            public void back() {
                finish();
            }
        });
    }
}
