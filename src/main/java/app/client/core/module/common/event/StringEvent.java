package app.client.core.module.common.event;

/** An EventBus event carrying one string value. */
public class StringEvent {

    public String value;
}
