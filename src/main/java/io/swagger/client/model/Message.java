package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/** One chat message. */
public class Message {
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

    public String a() { return agentId; }
    public String b() { return id; }
    public String c() { return chatId; }
    public String d() { return deviceId; }
    public String e() { return senderName; }
    public String f() { return fileUrl; }
    public String g() { return imageUrl; }
    public String h() { return fileName; }
    public String i() { return productId; }
    public String j() { return productName; }
    public String k() { return productImage; }
    public String l() { return visitorId; }
    public String m() { return createDate; }
    public String n() { return text; }
    public TypeEnum o() { return type; }
}
