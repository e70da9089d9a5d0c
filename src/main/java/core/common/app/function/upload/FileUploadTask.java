package core.common.app.function.upload;

import android.content.Context;
import api.urls.ApiClient;
import api.urls.ApiEndpoints;
import api.urls.ReplyListener;
import java.io.File;

/**
 * Uploads one local file to the platform; the callback's data is the stored file's URL. The type
 * code tells the platform what the file is for (the callers pass "2", "3", "8").
 */
public class FileUploadTask {

    private final File file;
    private final String type;

    public FileUploadTask(Context context, File file, String type) {
        this.file = file;
        this.type = type;
    }

    public void start(ReplyListener callback) {
        ApiClient.upload(ApiEndpoints.getFrontUrl() + "/file/upload", file, callback, "type", type);
    }
}
