package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One chat with its messages. */
public class Chat {
    private String id;
    private String title;
    private String createDate;
    private List<Message> messages;
    private StatusEnum status;
    private String lastMessage;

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

    public String a() {
        return id;
    }

    public List<Message> b() {
        return messages;
    }

    public String c() {
        return createDate;
    }

    public String d() {
        return lastMessage;
    }

    public StatusEnum e() {
        return status;
    }

    public String f() {
        return title;
    }
}
