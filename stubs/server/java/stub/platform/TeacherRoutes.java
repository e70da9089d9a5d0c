// Stands in for the platform's server: the teacher calls.
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.filter;
import static stub.platform.PlatformStub.ok;
import static stub.platform.PlatformStub.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The teacher list (keyword in name or tags), a teacher's messages (newest first, with their
 * replies) and posting a message or a reply; a posted one is in the next list.
 */
public class TeacherRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/teacher/list", r -> paged(filter(stub.store.list("teachers"), r.param("keyword"), "name", "label"),
                r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));

        stub.on("/front/teacher/message/listV2", r -> {
            JsonArray all = stub.store.list("teacherMessages");
            JsonArray mine = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("teacherId").getAsString().equals(r.param("teacherId"))) {
                    mine.add(all.get(i));
                }
            }
            JsonObject reply = paged(mine, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
            JsonObject data = new JsonObject();
            data.addProperty("total", mine.size());
            data.add("list", reply.get("data"));
            reply.add("data", data);
            return reply;
        });

        stub.on("/front/teacher/message/postComment", r -> {
            JsonObject teacher = stub.store.find("teachers", "id", r.param("teacherId"));
            if (teacher == null) {
                return fail(1, "No such teacher");
            }
            if (teacher.get("isOpenGuestbook").getAsInt() != 1) {
                return fail(2, "The guestbook is closed");
            }
            JsonObject sent = JsonParser.parseString(r.param("params")).getAsJsonObject();
            if (!sent.has("content") || sent.get("content").getAsString().trim().isEmpty()) {
                return fail(3, "The message is empty");
            }
            JsonObject user = stub.store.object("user");
            JsonObject message = new JsonObject();
            message.addProperty("commentId", String.valueOf(stub.store.nextId()));
            message.addProperty("teacherId", teacher.get("id").getAsLong());
            message.addProperty("userId", sent.get("userId").getAsString());
            message.addProperty("userName", user.get("userName").getAsString());
            message.addProperty("userHead", user.get("avatarURL").getAsString());
            message.addProperty("sex", user.get("gender").getAsInt());
            message.addProperty("anonymousFlag", Integer.parseInt(sent.get("anonymousFlag").getAsString()));
            message.addProperty("commentRemark", sent.get("content").getAsString());
            message.add("imgURLs", sent.has("imgURLs") ? sent.get("imgURLs") : new JsonArray());
            message.addProperty("createDate", System.currentTimeMillis());
            message.add("replies", new JsonArray());
            if (r.param("parentCommentId").isEmpty()) {
                stub.store.list("teacherMessages").add(message);
                return ok("SUCCESS");
            }
            JsonObject parent = stub.store.find("teacherMessages", "commentId", r.param("parentCommentId"));
            if (parent == null) {
                return fail(4, "No such message");
            }
            parent.getAsJsonArray("replies").add(message);
            return ok("SUCCESS");
        });
    }
}
