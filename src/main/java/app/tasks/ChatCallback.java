/*
 * Handles the response of the chats API call. On success it turns each Chat and its Messages into
 * ChatModel and MessageModel objects, replaces MatkitApplication.instance.chatList with them,
 * posts an "update" MessageEvent and then reports success to the AsyncCallback. On failure it logs
 * a line with the device id and the visitor's email through ApiLogger and reports false. Both
 * progress callbacks do nothing.
 */
package app.tasks;

import app.callbacks.ApiLogger;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.callbacks.AsyncCallback;
import app.events.EventDispatcher;
import app.messages.MessageEvent;
import app.models.AccountModel;
import app.models.ChatModel;
import app.models.MessageModel;

public class ChatCallback implements ApiCallback {

    /**
     * deviceId is used only in the failure log line; logTag is passed to ApiLogger.logError as its
     * last argument.
     */
    public final String deviceId;
    public final String logTag;
    public final AsyncCallback callback;

    public ChatCallback(String deviceId, String logTag, AsyncCallback callback) {
        this.deviceId = deviceId;
        this.logTag = logTag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException apiException, int statusCode, Map responseHeaders) {
        // The email comes from the stored account if ListHelper finds one in the default Realm
        // instance; otherwise it comes from the "email" preference, which defaults to "".
        AccountModel accountModel = ListHelper.getAccount(io.realm.Realm.getDefaultInstance());
        String email = accountModel == null ? MatkitApplication.instance.preferences.getString("email", "") : accountModel.getEmail();
        StringBuilder message = new StringBuilder("deviceId:");
        message.append(this.deviceId);
        message.append(", itemId:");
        // These four fields are appended as a null String, which StringBuilder writes as the text
        // "null", for example "itemId:null".
        message.append((String) null);
        message.append(", status:");
        message.append((String) null);
        message.append(", type:");
        message.append((String) null);
        message.append(", updateDate:");
        message.append((String) null);
        message.append(", visitorId:");
        message.append(email);
        ApiLogger.logError(message.toString(), apiException, "Storefront", "/api/chats", this.logTag);
        // The callback gets false with no values.
        this.callback.onResult(false);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        List chats = (List) result;
        // A null result stores nothing, posts no event and never calls the callback.
        if (chats != null) {
            MatkitApplication matkitApplication = MatkitApplication.instance;
            ArrayList chatModels = new ArrayList();
            Iterator chatIterator = chats.iterator();
            while (chatIterator.hasNext()) {
                Chat chat = (Chat) chatIterator.next();
                ChatModel chatModel = new ChatModel();
                chatModel.id = chat.getId();
                chatModel.title = chat.getTitle();
                if (chat.getCreateDate() != null) {
                    chat.getCreateDate().toString();
                }
                // getMessages() must not be null, because it is iterated directly.
                Iterator<Message> messageIterator = chat.getMessages().iterator();
                ArrayList messageModels = new ArrayList();
                while (messageIterator.hasNext()) {
                    Message message = messageIterator.next();
                    MessageModel messageModel = new MessageModel();
                    // A missing create date becomes "" instead of null, so every MessageModel has
                    // a non-null date.
                    if (message.getCreateDate() != null) {
                        messageModel.date = message.getCreateDate().toString();
                    } else {
                        messageModel.date = "";
                    }
                    messageModel.id = message.getId();
                    messageModel.chatId = message.getChatId();
                    messageModel.text = message.getText();
                    messageModel.senderName = message.getSenderName();
                    // The type enum is stored as its string value, or "" when the message has no
                    // type.
                    messageModel.type = message.getType() != null ? message.getType().getValue() : "";
                    messageModel.fileUrl = message.getFileUrl();
                    messageModel.fileName = message.getFileName();
                    messageModel.deviceId = message.getDeviceId();
                    messageModel.imageUrl = message.getImageUrl();
                    messageModel.productId = message.getProductId();
                    messageModel.productName = message.getProductName();
                    messageModel.productImage = message.getProductImage();
                    // Only visitorId goes through AppUtils.normalize; the other ids are copied as
                    // they are.
                    messageModel.visitorId = AppUtils.normalize(message.getVisitorId());
                    messageModel.agentId = message.getAgentId();
                    messageModels.add(messageModel);
                }
                chatModel.messages = messageModels;
                if (chat.getStatus() != null) {
                    chat.getStatus().getValue();
                }
                chatModel.lastMessage = chat.getLastMessage();
                chatModels.add(chatModel);
            }
            // The whole list is replaced rather than merged, and the event is posted after the
            // assignment so that subscribers see the new list.
            matkitApplication.chatList = chatModels;
            EventDispatcher.getInstance().post(new MessageEvent("update"));
            // Success carries a single empty-string value.
            this.callback.onResult(true, "");
        }
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
