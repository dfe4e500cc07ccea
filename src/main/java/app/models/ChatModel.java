package app.models;

import java.util.List;

/** A support chat with its messages. */
public class ChatModel {
    public String id;
    public String title;
    public String lastMessage;
    public List<MessageModel> messages;
}
