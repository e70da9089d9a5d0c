// Stands in for the platform's server: the circle calls (topic lists, my circles, joining, likes).
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.ok;
import static stub.platform.PlatformStub.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Topics ("circleTopics") and circles ("circleGroups", joinStatus as the signed-in user's,
 * subjectsCount the number of their topics) from the store. Hot lists by likes, new by date, both
 * with the stuck topics first; "mine" filters by the poster, "repliedBy" and the "@" users. A join
 * makes a member at once, or an applicant (status 1) where the circle approves its members
 * ("approve"); a like counts once.
 */
public class CircleRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/community/listAllHotSubjects", r -> page(sorted(stub, t -> true, "awasomCount"), r));
        stub.on("/front/community/listAllNewSubjects", r -> page(sorted(stub, t -> true, "createDate"), r));
        stub.on("/front/community/myAttendedSubjects",
                r -> page(sorted(stub, t -> posted(stub, t) || replied(stub, t), "createDate"), r));
        stub.on("/front/community/myPostedSubjects", r -> page(sorted(stub, t -> posted(stub, t), "createDate"), r));
        stub.on("/front/community/myReplySubjects", r -> page(sorted(stub, t -> replied(stub, t), "createDate"), r));
        stub.on("/front/community/subjectByInviteUser", r -> page(sorted(stub, t -> invited(stub, t), "createDate"), r));
        stub.on("/front/community/myAllGroups", r -> {
            JsonArray joined = new JsonArray();
            for (JsonElement group : stub.store.list("circleGroups")) {
                if (group.getAsJsonObject().get("joinStatus").getAsInt() == 2) {
                    joined.add(counted(stub.store, group.getAsJsonObject()));
                }
            }
            return page(joined, r);
        });
        stub.on("/front/discussGroup/join", r -> {
            JsonObject group = stub.store.find("circleGroups", "groupId", r.param("groupId"));
            if (group == null) {
                return fail(1, "No such circle");
            }
            if (group.get("joinStatus").getAsInt() == 2) {
                return fail(2, "Already a member");
            }
            if (group.has("approve") && group.get("approve").getAsBoolean()) {
                group.addProperty("joinStatus", 1);
                return ok("1");
            }
            group.addProperty("joinStatus", 2);
            group.addProperty("membersCount", group.get("membersCount").getAsInt() + 1);
            return ok("2");
        });
        stub.on("/front/discussSubject/postAwesomeToSubject", r -> {
            JsonObject topic = stub.store.find("circleTopics", "subjectId", r.param("subjectId"));
            if (topic == null) {
                return fail(1, "No such topic");
            }
            if (topic.has("doYouAwesomed") && topic.get("doYouAwesomed").getAsBoolean()) {
                return fail(2, "Already liked");
            }
            topic.addProperty("doYouAwesomed", true);
            topic.addProperty("awasomCount", topic.get("awasomCount").getAsInt() + 1);
            return ok("SUCCESS");
        });
    }

    private static JsonObject page(JsonArray items, Request r) {
        int pageSize = r.intParam("pageSize", 20);
        // pageSize 0 asks for all of them (the vote screen's circles)
        return paged(items, r.intParam("pageIndex", 1), pageSize > 0 ? pageSize : Math.max(items.size(), 1));
    }

    /** The topics that pass, stuck ones first, then by the field, highest first. */
    private static JsonArray sorted(PlatformStub stub, Predicate<JsonObject> filter, String field) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement topic : stub.store.list("circleTopics")) {
            if (filter.test(topic.getAsJsonObject())) {
                topics.add(topic.getAsJsonObject());
            }
        }
        topics.sort(Comparator.comparingLong((JsonObject t) -> number(t, "topFlag")).thenComparingLong(t -> number(t, field)).reversed());
        JsonArray sorted = new JsonArray();
        topics.forEach(sorted::add);
        return sorted;
    }

    /** The circle, its subjectsCount set to the number of its topics now. */
    public static JsonObject counted(Store store, JsonObject group) {
        int count = 0;
        for (JsonElement topic : store.list("circleTopics")) {
            count += topic.getAsJsonObject().get("groupId").equals(group.get("groupId")) ? 1 : 0;
        }
        group.addProperty("subjectsCount", count);
        return group;
    }

    private static long number(JsonObject topic, String field) {
        return topic.has(field) ? topic.get(field).getAsLong() : 0;
    }

    private static String me(PlatformStub stub) {
        return stub.store.object("user").get("userId").getAsString();
    }

    private static boolean posted(PlatformStub stub, JsonObject topic) {
        return topic.getAsJsonObject("user").get("userId").getAsString().equals(me(stub));
    }

    private static boolean replied(PlatformStub stub, JsonObject topic) {
        return topic.has("repliedBy") && contains(topic.getAsJsonArray("repliedBy"), me(stub), null);
    }

    private static boolean invited(PlatformStub stub, JsonObject topic) {
        return topic.has("inviteeUsers") && contains(topic.getAsJsonArray("inviteeUsers"), me(stub), "userId");
    }

    /** Whether an item of the array (or its field) reads as the value. */
    private static boolean contains(JsonArray items, String value, String field) {
        for (JsonElement item : items) {
            JsonElement v = field == null ? item : item.getAsJsonObject().get(field);
            if (v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
