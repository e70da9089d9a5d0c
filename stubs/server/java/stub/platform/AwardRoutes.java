// Stands in for the platform's server: rewarding a topic's author with coins.
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.ok;

import com.google.gson.JsonObject;

/**
 * The signed-in user's balance is the seed user's "balance"; a reward within it moves the coins to
 * the circle topic's author (award_authors holds the authors' coins), and the topic's detail
 * (topicDetails) then shows the reward: offeredCoinNums grows and doYouOffered is set.
 */
public class AwardRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/virtualCoin/getMyAvailableValue", r -> ok(stub.store.object("user").get("balance")));
        stub.on("/front/virtualCoin/offerCoin4Object", r -> {
            JsonObject topic = stub.store.find("circleTopics", "subjectId", r.param("objId"));
            if (topic == null || !"DSHT".equals(r.param("objType"))) {
                return fail(1, "No such topic");
            }
            int coins = r.intParam("coinCount", 0);
            if (coins < 1) {
                return fail(1, "No amount");
            }
            JsonObject user = stub.store.object("user");
            int balance = user.get("balance").getAsInt();
            if (coins > balance) {
                return ok("NO_ENOUGH_MONEY");
            }
            user.addProperty("balance", balance - coins);
            JsonObject author = stub.store.find("award_authors", "userId", topic.getAsJsonObject("user").get("userId").getAsString());
            author.addProperty("balance", author.get("balance").getAsInt() + coins);
            JsonObject detail = stub.store.find("topicDetails", "subjectId", r.param("objId"));
            if (detail == null) {
                detail = new JsonObject();
                detail.add("subjectId", topic.get("subjectId"));
                stub.store.list("topicDetails").add(detail);
            }
            int offered = detail.has("offeredCoinNums") ? detail.get("offeredCoinNums").getAsInt() : 0;
            detail.addProperty("offeredCoinNums", String.valueOf(offered + coins));
            detail.addProperty("doYouOffered", true);
            return ok("SUCCESS");
        });
    }
}
