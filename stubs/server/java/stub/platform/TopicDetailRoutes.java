// Stands in for the platform's server: a circle topic's detail (comments, likers, awards), deleting
// topics and comments, a circle's brief and its members as the colleagues to name ("@").
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.filter;
import static stub.platform.PlatformStub.ok;
import static stub.platform.PlatformStub.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the topics and circles of the circle seed ("circleTopics", "circleGroups") with
 * "topicDetails" (publishType, default "OPB01", attached courses, rewards), "topicComments" (replies
 * nested), "topicLikers" (the signed-in user first once he liked), "topicAwards" and
 * "circleMembers"; a topic is the user's favourite when "favorites" holds it as type "4". Only the
 * author deletes a topic or a comment.
 */
public class TopicDetailRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        Store store = stub.store;
        stub.on("/front/discussSubject/newDetail", r -> {
            JsonObject topic = store.find("circleTopics", "subjectId", r.param("subjectId"));
            if (topic == null) {
                return fail(1, "No such topic");
            }
            JsonObject detail = topic.deepCopy();
            detail.addProperty("publishType", "OPB01");
            JsonObject extra = store.find("topicDetails", "subjectId", r.param("subjectId"));
            if (extra != null) {
                extra.entrySet().forEach(e -> detail.add(e.getKey(), e.getValue()));
            }
            detail.addProperty("hasAppraised", liked(topic));
            detail.addProperty("doYouFavorite", favorite(store, r.param("subjectId")));
            return ok(detail);
        });
        stub.on("/front/lotteryManage/getAwardOfObject", r -> {
            JsonArray awards = new JsonArray();
            for (JsonElement award : store.list("topicAwards")) {
                JsonObject a = award.getAsJsonObject();
                if (a.get("objId").getAsString().equals(r.param("objId")) && a.get("userId").getAsString().equals(me(store))) {
                    awards.add(a);
                }
            }
            return ok(awards);
        });
        stub.on("/front/discussSubject/commentsOfSubjectV3", r -> {
            List<JsonObject> comments = items(store, "topicComments", r.param("subjectId"));
            Comparator<JsonObject> newest = Comparator.comparingLong(c -> c.get("createDate").getAsLong());
            comments.sort("02".equals(r.param("order"))
                    ? Comparator.comparingInt((JsonObject c) -> c.getAsJsonArray("replies").size()).thenComparing(newest).reversed()
                    : newest.reversed());
            return paged(array(comments), r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        stub.on("/front/discussSubject/awesomeUserOfSubject", r -> {
            JsonObject topic = store.find("circleTopics", "subjectId", r.param("subjectId"));
            if (topic == null) {
                return fail(1, "No such topic");
            }
            JsonArray likers = new JsonArray();
            if (liked(topic)) {
                JsonObject user = store.object("user");
                JsonObject liker = new JsonObject();
                liker.add("avatarUrl", user.get("avatarURL"));
                liker.add("gender", user.get("gender"));
                likers.add(liker);
            }
            items(store, "topicLikers", r.param("subjectId")).forEach(likers::add);
            return paged(likers, r.intParam("pageIndex", 1), r.intParam("pageSize", 10));
        });
        stub.on("/front/discussSubject/postComment", r -> {
            JsonObject topic = store.find("circleTopics", "subjectId", r.param("subjectId"));
            JsonObject params = JsonParser.parseString(r.param("params")).getAsJsonObject();
            if (topic == null) {
                return fail(1, "No such topic");
            }
            if (!params.has("content") || params.get("content").getAsString().trim().isEmpty()) {
                return fail(2, "Empty comment");
            }
            JsonObject user = store.object("user");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", "c" + store.nextId());
            comment.addProperty("subjectId", r.param("subjectId"));
            comment.add("userId", user.get("userId"));
            comment.add("userName", user.get("userName"));
            comment.add("userHead", user.get("avatarURL"));
            comment.add("sex", user.get("gender"));
            comment.addProperty("anonymousFlag", params.get("anonymousFlag").getAsInt());
            comment.add("commentRemark", params.get("content"));
            for (String field : new String[] {"imgURLs", "attachCourses", "inviteeUserIds"}) {
                if (params.has(field)) {
                    comment.add(field, params.get(field));
                }
            }
            comment.addProperty("createDate", System.currentTimeMillis());
            comment.add("replies", new JsonArray());
            if (r.has("commentId")) {
                JsonObject parent = store.find("topicComments", "commentId", r.param("commentId"));
                if (parent == null) {
                    return fail(3, "No such comment");
                }
                parent.getAsJsonArray("replies").add(comment);
            } else {
                store.list("topicComments").add(comment);
                topic.addProperty("countOfComments", topic.get("countOfComments").getAsInt() + 1);
            }
            if (!topic.has("repliedBy")) {
                topic.add("repliedBy", new JsonArray());
            }
            if (!topic.getAsJsonArray("repliedBy").contains(user.get("userId"))) {
                topic.getAsJsonArray("repliedBy").add(user.get("userId"));
            }
            return ok("SUCCESS");
        });
        stub.on("/front/discussSubject/deleteComment", r -> {
            JsonObject comment = store.find("topicComments", "commentId", r.param("commentId"));
            if (comment == null) {
                return fail(1, "No such comment");
            }
            if (!comment.get("userId").getAsString().equals(me(store))) {
                return fail(2, "Not your comment");
            }
            store.list("topicComments").remove(comment);
            JsonObject topic = store.find("circleTopics", "subjectId", comment.get("subjectId").getAsString());
            topic.addProperty("countOfComments", topic.get("countOfComments").getAsInt() - 1);
            return ok("SUCCESS");
        });
        stub.on("/front/discussGroup/deleteSubject", r -> {
            JsonObject topic = store.find("circleTopics", "subjectId", r.param("subjectId"));
            if (topic == null) {
                return fail(1, "No such topic");
            }
            if (!topic.getAsJsonObject("user").get("userId").getAsString().equals(me(store))) {
                return fail(2, "Not your topic");
            }
            store.list("circleTopics").remove(topic);
            return ok("SUCCESS");
        });
        stub.on("/front/community/briefOfGroup", r -> {
            JsonObject group = store.find("circleGroups", "groupId", r.param("groupId"));
            return group == null ? fail(1, "No such circle") : ok(CircleRoutes.counted(store, group));
        });
        stub.on("/front/discussSubject/getColleagueListInGroupByPage", r -> paged(
                filter(array(items(store, "circleMembers", r.param("groupId"), "groupId")), r.param("keyword"), "nickName", "realName"),
                r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
    }

    private static String me(Store store) {
        return store.object("user").get("userId").getAsString();
    }

    private static boolean liked(JsonObject topic) {
        return topic.has("doYouAwesomed") && topic.get("doYouAwesomed").getAsBoolean();
    }

    private static boolean favorite(Store store, String subjectId) {
        for (JsonElement item : store.list("favorites")) {
            JsonObject f = item.getAsJsonObject();
            if (f.get("objectId").getAsString().equals(subjectId) && f.get("objectType").getAsString().equals("4")
                    && f.get("userId").getAsString().equals(me(store))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> items(Store store, String list, String subjectId) {
        return items(store, list, subjectId, "subjectId");
    }

    /** The items of the list whose field reads as the value. */
    private static List<JsonObject> items(Store store, String list, String value, String field) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.list(list)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
