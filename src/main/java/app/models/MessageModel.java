package app.models;

/** One chat message; a file, image or product is attached when its fields are set. */
public class MessageModel {
    public String id;
    public String chatId;
    public String date;
    public String type;
    public String text;
    public String senderName;
    public String deviceId;
    public String visitorId;
    public String agentId;
    public String fileUrl;
    public String fileName;
    public String imageUrl;
    public String productId;
    public String productName;
    public String productImage;
}
