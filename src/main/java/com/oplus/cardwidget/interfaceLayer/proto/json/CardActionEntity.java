/*
 * Mutable holder for one card action: the action name, card id, card type, host id and a
 * string-to-string parameter map, each with a final getter and setter.
 */
package com.oplus.cardwidget.interfaceLayer.proto.json;

import java.util.Map;

public final class CardActionEntity extends BaseJsonEntity {

    private String action;

    private String cardId;

    private String cardType;

    private String hostId;

    /**
     * Null until setParam is called.
     */
    private Map<String, String> param;

    public final String getAction() {
        return action;
    }

    public final String getCardId() {
        return cardId;
    }

    public final String getCardType() {
        return cardType;
    }

    public final String getHostId() {
        return hostId;
    }

    public final Map<String, String> getParam() {
        return param;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public final void setHostId(String hostId) {
        this.hostId = hostId;
    }

    /**
     * The caller's map reference is stored as is, so later changes to that map show through
     * getParam.
     */
    public final void setParam(Map<String, String> map) {
        param = map;
    }
}
