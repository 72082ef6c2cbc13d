package com.oplus.cardwidget.interfaceLayer;

import com.oplus.cardwidget.domain.event.IClientEvent;
import com.oplus.cardwidget.domain.event.data.CardEvent;
import widget.event.CardStateEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Client side of card events: observe pushes encoded bytes, request returns the decoded event.
 */
public interface IClientFacade<T extends CardEvent> extends IClientEvent {

    /**
     * 订阅数据更新
     *
     * @param hostId String， 事件的接收方的appId
     * @param block  block, 接收事件处理后的数据回调方
     */
    void observe(String hostId, Function1<? super byte[], Unit> block);


    /**
     * Watches state events for several cards at once, given their unique ids.
     */
    void observes(List<String> uniqueIds, Function1<? super CardStateEvent, Unit> block);

    /**
     * 将事件的状态和事件结构数据交给请求方，此方式为请求机制，调用一次请求一次
     *
     * @param byteArray byte[]
     * @param block     Lambda, 回调接受方
     */
    void request(byte[] byteArray, Function1<? super T, Unit> block);

    /**
     * 解除观察，解除后，此客户端不再接受数据
     */
    void unObserve(String hostId);

}
