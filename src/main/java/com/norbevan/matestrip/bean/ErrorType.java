/*
 * Requires only name(), which every Java enum already has, so Error and
 * MessageCostItem.EasemobMsgType satisfy it with no extra code.
 */
package com.norbevan.matestrip.bean;

public interface ErrorType {
    String name();
}
