package app.messages;

/** An event about the chat messages, such as "update". */
public final class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
