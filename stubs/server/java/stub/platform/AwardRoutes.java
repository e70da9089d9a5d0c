// Stands in for the platform's server: rewarding a topic's author with coins.
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.ok;

import com.google.gson.JsonObject;

/**
 * The signed-in user's balance is the seed user's "balance"; a reward within it moves the coins to
 * the topic's author (award_authors), adds them to the topic's offeredCoinNums and records it.
 */
public class AwardRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        stub.on("/front/virtualCoin/getMyAvailableValue", r -> ok(stub.store.object("user").get("balance")));
        stub.on("/front/virtualCoin/offerCoin4Object", r -> {
            JsonObject topic = stub.store.find("award_topics", "subjectId", r.param("objId"));
            if (topic == null || !topic.get("objType").getAsString().equals(r.param("objType"))) {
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
            JsonObject author = stub.store.find("award_authors", "userId", topic.get("authorId").getAsString());
            author.addProperty("balance", author.get("balance").getAsInt() + coins);
            topic.addProperty("offeredCoinNums", String.valueOf(topic.get("offeredCoinNums").getAsInt() + coins));
            JsonObject reward = new JsonObject();
            reward.add("userId", user.get("userId"));
            reward.addProperty("coins", coins);
            topic.getAsJsonArray("rewards").add(reward);
            return ok("SUCCESS");
        });
    }
}
