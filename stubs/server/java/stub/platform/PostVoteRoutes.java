// Stands in for the platform's server: posting a vote in a circle.
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The vote ("params", JSON) becomes a new topic of the vote kind ("VT03") in its circle, among the
 * circle topics ("circleTopics") that CircleRoutes lists, posted by the signed-in user now, so it
 * leads the "new" lists after the stuck topics. The circle's topic count grows by one.
 */
public class PostVoteRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/discussGroup/postVoteSubject", r -> {
            JsonObject group = stub.store.find("circleGroups", "groupId", r.param("groupId"));
            if (group == null) {
                return fail(1, "No such circle");
            }
            JsonObject vote = JsonParser.parseString(r.param("params")).getAsJsonObject();
            JsonObject me = stub.store.object("user");
            JsonObject user = new JsonObject();
            user.add("userId", me.get("userId"));
            user.add("nickName", me.get("userName"));
            user.add("avasterURL", me.get("avatarURL"));
            user.add("sex", me.get("gender"));
            long id = stub.store.nextId();
            JsonObject topic = new JsonObject();
            topic.addProperty("id", "t" + id);
            topic.addProperty("subjectId", "s" + id);
            topic.addProperty("type", "VT03");
            topic.addProperty("createDate", System.currentTimeMillis());
            topic.add("endDate", vote.get("endTime"));
            topic.add("groupId", group.get("groupId"));
            topic.add("groupName", group.get("name"));
            topic.add("user", user);
            topic.addProperty("awasomCount", 0);
            topic.addProperty("countOfComments", 0);
            topic.add("title", vote.get("title"));
            topic.add("voteItems", vote.get("voteItems"));
            topic.add("voteType", vote.get("voteType"));
            topic.add("voteNum", vote.get("voteNum"));
            if (vote.has("imgURL")) {
                JsonArray images = new JsonArray();
                images.add(vote.get("imgURL"));
                topic.add("imgURLs", images);
            }
            stub.store.list("circleTopics").add(topic);
            // its options, none chosen yet, for the vote's detail
            JsonObject poll = new JsonObject();
            poll.add("subjectId", topic.get("subjectId"));
            poll.add("voteType", vote.get("voteType"));
            poll.add("voteNum", vote.get("voteNum"));
            poll.addProperty("doYouVoted", false);
            JsonArray items = new JsonArray();
            for (JsonElement text : vote.getAsJsonArray("voteItems")) {
                JsonObject item = new JsonObject();
                item.add("content", text);
                item.addProperty("count", 0);
                items.add(item);
            }
            poll.add("items", items);
            stub.store.list("circleVotes").add(poll);
            return ok(topic.get("subjectId"));
        });
    }
}
