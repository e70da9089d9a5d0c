package com.client.core.module.circle.event;

/**
 * Posted when a topic has been deleted, so that the lists drop it.
 */
public class TopicDeleteEvent {

    public final String subjectId;

    public TopicDeleteEvent(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
