package britenex.buddha.entity;

/**
 * EventBus payload: a message code and an optional content (Integer, String, a bean or a list).
 */
public class EventBusMessage {
    private final int type;
    private final Object content;

    public EventBusMessage(int type) {
        this(type, null);
    }

    public EventBusMessage(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
