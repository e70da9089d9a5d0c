package app.client.main.modules.circle.event;

/** Posted after a reward of a topic: the coins sent, or -1 when the reply did not confirm an amount. */
public class OtherGoldEvent {

    private final int coinCount;

    public OtherGoldEvent() {
        this(-1);
    }

    public OtherGoldEvent(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getCoinCount() {
        return coinCount;
    }
}
