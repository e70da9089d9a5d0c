package app.client.core.module.grassroots.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

/** The main picture compressed: uploaded as FileCompressCallback does, under its file tag. */
public class CoverCompressCallback extends FileCompressCallback {

    public CoverCompressCallback(UploadDataActivity activity, int fileType) {
        super(activity, fileType);
    }
}
