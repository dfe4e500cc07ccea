/*
 * Plain holder for one chat, filled by Gson from JSON and exposed only through getters.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One chat with its messages. */
public class Chat {
    private String id;
    private String title;
    private String createDate;
    /**
     * Gson leaves this null when the JSON omits it.
     */
    private List<Message> messages;
    private StatusEnum status;
    private String lastMessage;

    /**
     * Each constant maps through SerializedName to the JSON string of the same spelling, and
     * getValue returns that string.
     */
    public enum StatusEnum {
        @SerializedName("OPEN") OPEN("OPEN"),
        @SerializedName("CLOSED") CLOSED("CLOSED");

        private final String value;

        StatusEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public String getId() {
        return id;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
