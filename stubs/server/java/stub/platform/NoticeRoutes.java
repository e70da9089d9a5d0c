// Stands in for the platform's server: the notice calls (inbox notices, system notice records, red points, class questions).
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.ok;
import static stub.platform.PlatformStub.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Notices ("notices", newest first by sendTime) are read by top-level type; a praise notice's
 * msgContent (an object in the seed, with "from" and "message" objects) goes out as the JSON text
 * the app reads. Red points ("noticeRedPoints") are handed out once: a pick-up removes them.
 */
public class NoticeRoutes implements Routes {

    static final List<String> SYSTEM_TYPES = Arrays.asList("ORG_NOTICE", "PLATFORM_NOTICE", "CIRCLE_NOTICE",
            "ACTIVITY_NOTICE", "GAME_NOTICE", "INSPECTORS_NOTICE");

    @Override
    public void register(PlatformStub stub) {
        stub.on("/message-front/v1/messageInbox/pickUpNotification", r -> page(notices(stub, r.param("type"), null), r));
        stub.on("/front/messageNoticeRecord/queryNewThreeRecord", r -> {
            String type = r.param("type").equals("-1") ? "" : r.param("type");
            return page(notices(stub, type, SYSTEM_TYPES), r);
        });
        stub.on("/message-front/v1/messageInbox/pickUpRedPoint", r -> {
            String userId = stub.store.object("user").get("userId").getAsString();
            JsonArray points = stub.store.list("noticeRedPoints");
            JsonArray mine = new JsonArray();
            for (JsonElement point : points) {
                if (point.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    mine.add(point);
                }
            }
            for (JsonElement point : mine) {
                points.remove(point);
            }
            return ok(mine);
        });
        stub.on("/front/classQna/questionDetail", r -> {
            JsonObject question = stub.store.find("noticeQuestions", "id", r.param("id"));
            if (question == null) {
                return fail(1, "No such question");
            }
            question.addProperty("read", true);
            return ok(question);
        });
    }

    /** The notices of the type ("" = any of the allowed, null = any), newest first, as the app reads them. */
    static JsonArray notices(PlatformStub stub, String type, List<String> allowed) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : stub.store.list("notices")) {
            String top = item.getAsJsonObject().get("topLevelType").getAsString();
            if ((allowed == null || allowed.contains(top)) && (type.isEmpty() || type.equals(top))) {
                found.add(item.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject notice : found) {
            JsonObject copy = notice.deepCopy();
            if (copy.get("msgContent").isJsonObject()) {
                JsonObject content = copy.getAsJsonObject("msgContent");
                for (String key : new String[]{"from", "message"}) {
                    if (content.has(key)) {
                        content.addProperty(key, content.get(key).toString());
                    }
                }
                copy.addProperty("msgContent", content.toString());
            }
            out.add(copy);
        }
        return out;
    }

    /**
     * Without an anchor: page pageIndex of pageSize. With one: the anchor and those newer ("down") or
     * those older ("up"), paged the same way; an anchor no longer in the list counts as the oldest
     * (all are "down", none "up"). pageSize 0 means all of them.
     */
    static JsonObject page(JsonArray items, Request r) {
        int at = r.param("anchorUuid").isEmpty() ? -1 : items.size() - 1;
        for (int i = 0; i < items.size() && !r.param("anchorUuid").isEmpty(); i++) {
            if (items.get(i).getAsJsonObject().get("uuid").getAsString().equals(r.param("anchorUuid"))) {
                at = i;
            }
        }
        JsonArray list = items;
        if (at >= 0) {
            list = new JsonArray();
            boolean down = r.param("direction").equals("down");
            for (int i = down ? 0 : at + 1; i < (down ? at + 1 : items.size()); i++) {
                list.add(items.get(i));
            }
        }
        int pageSize = r.intParam("pageSize", 20);
        return pageSize > 0 ? paged(list, r.intParam("pageIndex", 1), pageSize) : ok(list, 1);
    }
}
