// Stands in for the platform's server: one circle's topics, quitting a circle, the circle search and the vote detail.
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
 * A circle's topics (circle.json's "circleTopics" with its groupId), the most liked or the newest
 * first, stuck ones before all; quitting one of its "circleGroups" (status 0, a member fewer; joins
 * are CircleRoutes' /discussGroup/join); the search of topics (title or content, in the circle
 * searchId if given) or circles (name), whose reply carries the number of matches where a list
 * reply has its number of pages; a vote ("circleVotes", by subjectId, with its topic), its result,
 * voting once (the options by index, one or up to voteNum: their counts rise) and its comments
 * ("circleVoteComments" with those posted on its topic, "topicComments"), newest first.
 */
public class CircleInfoRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/community/listHotSubjectsOfGroup", r -> groupTopics(stub, r, "awasomCount"));
        stub.on("/front/community/listNewSubjectsOfGroup", r -> groupTopics(stub, r, "createDate"));
        stub.on("/front/discussGroup/quit", r -> {
            JsonObject group = stub.store.find("circleGroups", "groupId", r.param("groupId"));
            if (group == null) {
                return fail(1, "No such circle");
            }
            if (group.get("joinStatus").getAsInt() != 2) {
                return fail(2, "Not a member");
            }
            group.addProperty("joinStatus", 0);
            group.addProperty("membersCount", group.get("membersCount").getAsInt() - 1);
            return ok("0");
        });
        stub.on("/front/community/searchSubject", r -> {
            JsonArray found;
            if ("group".equals(r.param("searchType"))) {
                found = filter(stub.store.list("circleGroups"), r.param("keyword"), "name");
                found.forEach(group -> CircleRoutes.counted(stub.store, group.getAsJsonObject()));
            } else {
                found = filter(topicsOf(stub, r.param("searchId")), r.param("keyword"), "title", "content");
            }
            JsonObject reply = paged(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
            reply.addProperty("totalPages", found.size());
            return reply;
        });
        stub.on("/front/discussGroup/voteSubjectInfo", r -> {
            JsonObject topic = stub.store.find("circleTopics", "subjectId", r.param("subjectId"));
            JsonObject vote = stub.store.find("circleVotes", "subjectId", r.param("subjectId"));
            if (topic == null || vote == null) {
                return fail(1, "No such vote");
            }
            JsonObject info = topic.deepCopy();
            vote.entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
            return ok(info);
        });
        stub.on("/front/discussGroup/voteSubjectResult", r -> {
            JsonObject vote = stub.store.find("circleVotes", "subjectId", r.param("subjectId"));
            return vote == null ? fail(1, "No such vote") : ok(vote.get("items"));
        });
        stub.on("/front/discussGroup/voteSubject", r -> {
            JsonObject vote = stub.store.find("circleVotes", "subjectId", r.param("subjectId"));
            if (vote == null) {
                return fail(1, "No such vote");
            }
            if (vote.get("doYouVoted").getAsBoolean()) {
                return fail(2, "You have voted already");
            }
            String[] picks = r.param("items").isEmpty() ? new String[0] : r.param("items").split(",");
            int most = vote.get("voteType").getAsInt() == 2 ? vote.get("voteNum").getAsInt() : 1;
            if (picks.length == 0 || picks.length > most) {
                return fail(3, "Pick 1 to " + most + " options");
            }
            for (String pick : picks) {
                JsonObject item = vote.getAsJsonArray("items").get(Integer.parseInt(pick)).getAsJsonObject();
                item.addProperty("count", item.get("count").getAsInt() + 1);
            }
            vote.addProperty("doYouVoted", true);
            return ok("SUCCESS");
        });
        stub.on("/front/discussGroup/voteSubjectComments", r -> {
            List<JsonObject> comments = new ArrayList<>();
            for (String list : new String[] {"circleVoteComments", "topicComments"}) {
                for (JsonElement comment : stub.store.list(list)) {
                    if (comment.getAsJsonObject().get("subjectId").getAsString().equals(r.param("subjectId"))) {
                        comments.add(comment.getAsJsonObject());
                    }
                }
            }
            return paged(sorted(comments, "createDate"), r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
    }

    /** The topics of the circle (all of them for an empty id). */
    private static JsonArray topicsOf(PlatformStub stub, String groupId) {
        JsonArray topics = new JsonArray();
        for (JsonElement topic : stub.store.list("circleTopics")) {
            if (groupId.isEmpty() || topic.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                topics.add(topic);
            }
        }
        return topics;
    }

    private static JsonObject groupTopics(PlatformStub stub, Request r, String field) {
        List<JsonObject> topics = new ArrayList<>();
        topicsOf(stub, r.param("groupId")).forEach(t -> topics.add(t.getAsJsonObject()));
        return paged(sorted(topics, field), r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
    }

    /** The items, stuck ones (topFlag) first, then by the field, highest first. */
    private static JsonArray sorted(List<JsonObject> items, String field) {
        items.sort(Comparator.comparingLong((JsonObject t) -> number(t, "topFlag")).thenComparingLong(t -> number(t, field)).reversed());
        JsonArray sorted = new JsonArray();
        items.forEach(sorted::add);
        return sorted;
    }

    private static long number(JsonObject topic, String field) {
        return topic.has(field) ? topic.get(field).getAsLong() : 0;
    }
}
