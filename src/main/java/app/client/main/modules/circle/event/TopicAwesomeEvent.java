package app.client.main.modules.circle.event;

/**
 * Posted when the signed-in user has liked a topic; id is the topic's id.
 */
public class TopicAwesomeEvent {

    public final String id;

    public TopicAwesomeEvent(String id) {
        this.id = id;
    }
}
