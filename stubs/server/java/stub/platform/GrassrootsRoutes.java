// Stands in for the platform's server: the grassroots-star calls (data columns, the user library, new works).
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.filter;
import static stub.platform.PlatformStub.ok;
import static stub.platform.PlatformStub.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Columns with their stages and courses (the column search's reply carries the number of matches
 * where a list reply has its number of pages); the user library's works joined with their
 * contributors (each work carries "celebrity": the user, the count of their works as shareCount,
 * appraiseCount and coinCount); categories; createLibrary files a work of the signed-in user (store
 * "user").
 */
public class GrassrootsRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        Store store = stub.store;
        stub.on("/front/celebrity/columnDetailVo", r -> {
            JsonObject column = store.find("grassroots_columns", "columnId", r.longParam("columnId", 0));
            return column == null ? fail(1, "No such column") : ok(column);
        });
        stub.on("/front/celebrity/columnStageLs", r -> paged(where(store.list("grassroots_stages"), "columnId", r.param("columnId")),
                r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
        stub.on("/front/celebrity/columnCourseLs", r -> paged(where(store.list("grassroots_courses"), "stageId", r.param("stageId")),
                r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
        stub.on("/front/celebrity/columnLs", r -> {
            JsonArray columns = filter(store.list("grassroots_columns"), r.param("keyword"), "columnName", "description");
            if (r.longParam("classifyId", 0) != 0) {
                columns = where(columns, "classifyId", r.param("classifyId"));
            }
            JsonObject reply = paged(columns, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
            reply.addProperty("totalPages", columns.size());
            return reply;
        });
        stub.on("/front/celebrity/getClassify", r -> ok(store.list("grassroots_classifies")));
        stub.on("/front/celebrity/queryLibraryBySearch", r -> {
            String keyword = r.param("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement item : store.list("grassroots_works")) {
                JsonObject work = item.getAsJsonObject().deepCopy();
                JsonObject celebrity = celebrity(store, work.get("userId").getAsString());
                JsonObject user = celebrity.getAsJsonObject("user");
                if ((r.intParam("roleType", -1) == -1 || user.get("roleType").getAsInt() == r.intParam("roleType", -1))
                        && (r.intParam("filterState", -1) == -1 || work.get("state").getAsInt() == r.intParam("filterState", -1))
                        && (r.param("userId").isEmpty() || r.param("userId").equals(work.get("userId").getAsString()))
                        && (work.get("title").getAsString().contains(keyword) || user.get("nickName").getAsString().contains(keyword))) {
                    work.add("celebrity", celebrity);
                    found.add(work);
                }
            }
            if (r.param("orderType").equals("new")) {
                found.sort(Comparator.comparingLong((JsonObject w) -> w.get("createTime").getAsLong()).reversed());
            }
            JsonArray works = new JsonArray();
            found.forEach(works::add);
            return paged(works, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });
        stub.on("/front/celebrity/createLibrary", r -> {
            if (r.param("title").trim().isEmpty() || r.param("resUrl").isEmpty()) {
                return fail(1, "A work needs a title and a file");
            }
            String userId = store.object("user").get("userId").getAsString();
            if (store.find("grassroots_contributors", "userId", userId) == null) {
                JsonObject user = store.object("user");
                JsonObject contributor = new JsonObject();
                contributor.addProperty("userId", userId);
                contributor.addProperty("nickName", user.get("userName").getAsString());
                contributor.add("avasterURL", user.get("avatarURL"));
                contributor.add("sex", user.get("gender"));
                contributor.addProperty("roleType", 1);
                contributor.addProperty("appraiseCount", 0);
                contributor.addProperty("coinCount", "0");
                store.list("grassroots_contributors").add(contributor);
            }
            JsonObject work = new JsonObject();
            work.addProperty("libraryId", String.valueOf(store.nextId()));
            work.addProperty("userId", userId);
            for (String field : new String[]{"title", "minDescription", "description", "smallIcon", "resUrl", "classifyIds"}) {
                work.addProperty(field, r.param(field));
            }
            work.addProperty("dataType", r.intParam("dataType", 0));
            work.addProperty("state", 1);
            work.addProperty("createTime", System.currentTimeMillis());
            store.list("grassroots_works").add(work);
            return ok("SUCCESS");
        });
    }

    /** The items whose field, read as a string, equals the value. */
    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject celebrity(Store store, String userId) {
        JsonObject celebrity = new JsonObject();
        JsonObject contributor = store.find("grassroots_contributors", "userId", userId);
        celebrity.add("user", contributor);
        celebrity.addProperty("shareCount", where(store.list("grassroots_works"), "userId", userId).size());
        celebrity.add("appraiseCount", contributor.get("appraiseCount"));
        celebrity.add("coinCount", contributor.get("coinCount"));
        return celebrity;
    }
}
