package app.models;

/** The text of an info alert. */
public class AlertData {
    private final String message;

    public AlertData(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
