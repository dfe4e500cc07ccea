/*
 * Holds the fields of one chat message, filled by Gson and read only through getters; there are no
 * setters, so values come only from deserialization.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/** One chat message. */
public class Message {
    /**
     * Any field absent from the JSON stays null, so callers should null-check what each getter
     * returns.
     */
    private String agentId;
    private String id;
    private String chatId;
    private String deviceId;
    private String senderName;
    private String fileUrl;
    private String imageUrl;
    private String fileName;
    private String productId;
    private String productName;
    private String productImage;
    private String visitorId;
    private String createDate;
    private String text;
    private TypeEnum type;

    /**
     * Each constant maps through SerializedName to the identical uppercase JSON string, and
     * getValue returns it. When the JSON holds a string that is not listed, Gson sets type to null
     * instead of failing, so a switch on getType needs a null case.
     */
    public enum TypeEnum {
        @SerializedName("TEXT") TEXT("TEXT"),
        @SerializedName("IMAGE") IMAGE("IMAGE"),
        @SerializedName("FILE") FILE("FILE"),
        @SerializedName("PRODUCT") PRODUCT("PRODUCT");

        private final String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public String getAgentId() { return agentId; }
    public String getId() { return id; }
    public String getChatId() { return chatId; }
    public String getDeviceId() { return deviceId; }
    public String getSenderName() { return senderName; }
    public String getFileUrl() { return fileUrl; }
    public String getImageUrl() { return imageUrl; }
    public String getFileName() { return fileName; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getProductImage() { return productImage; }
    public String getVisitorId() { return visitorId; }
    public String getCreateDate() { return createDate; }
    public String getText() { return text; }
    public TypeEnum getType() { return type; }
}
