package app.mobile.core.data.helper;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;

import java.util.ArrayList;
import java.util.List;

/** Reads the module configuration. */
public class ModuleConfigHelper {

    /** The items to show, in order: those that name an item code (a new list). */
    public static List<AppModulePageItemConfigVo> filterItems(List<AppModulePageItemConfigVo> items) {
        List<AppModulePageItemConfigVo> shown = new ArrayList<>();
        for (AppModulePageItemConfigVo item : items) {
            if (!TextUtils.isEmpty(item.getItemCode())) {
                shown.add(item);
            }
        }
        return shown;
    }
}
