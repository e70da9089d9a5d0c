package app.core.main.module.star.adapter;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import java.util.List;

/** A contributor's works, in the rows of the user library. */
public class WorksAdapter extends UserLibraryAdapter {

    public WorksAdapter(Context context, List<UserLibraryVo> list) {
        super(context, list);
    }
}
