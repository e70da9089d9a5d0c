// Stands in for the platform's server: file uploads.
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.ok;

/** /front/file/upload (FileUploadTask): keeps the "file" part and answers its URL. */
public class FileRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/file/upload", request -> {
            byte[] bytes = request.file("file");
            if (bytes == null) {
                return fail(400, "No file");
            }
            String key = stub.store.nextId() + "/" + request.fileName("file");
            stub.store.files.put(key, bytes);
            return ok(stub.baseUrl() + "/files/" + key);
        });
    }
}
