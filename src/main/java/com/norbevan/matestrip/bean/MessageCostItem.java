/*
 * A cost-sharing message: action, creator mobile and name, message type, reason, amount and the
 * users the cost is shared with. The nested EasemobMsgType enum gives a message-type name through
 * ErrorType.
 */
package com.norbevan.matestrip.bean;

import java.util.List;

public class MessageCostItem {

    private String action;

    private String creatorMobile;

    private String creatorName;

    /**
     * A plain String. Nothing here ties it to EasemobMsgType, whose single constant's name() gives
     * "AA_MSG".
     */
    private String msgType;

    private String reason;

    /**
     * A boxed Long that stays null until set. No unit or scale is applied to it here.
     */
    private Long shareAmount;

    /**
     * Holds MessageCostSharedUser objects and is read and written through getShareName and
     * setShareName.
     */
    private List<MessageCostSharedUser> shareName;

    public String getAction() {
        return action;
    }

    public String getCreatorMobile() {
        return creatorMobile;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReason() {
        return reason;
    }

    public Long getShareAmount() {
        return shareAmount;
    }

    public List<MessageCostSharedUser> getShareName() {
        return shareName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreatorMobile(String creatorMobile) {
        this.creatorMobile = creatorMobile;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShareAmount(Long shareAmount) {
        this.shareAmount = shareAmount;
    }

    public void setShareName(List<MessageCostSharedUser> shareName) {
        this.shareName = shareName;
    }

    /**
     * Implements ErrorType only through the name() that every enum already has.
     */
    public enum EasemobMsgType implements ErrorType {
        AA_MSG
    }
}
