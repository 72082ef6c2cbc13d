package com.oplus.cardwidget.domain.event;

import com.oplus.cardwidget.domain.event.data.CardEvent;

/**
 * 事件的存储, 终端方需要, 自行实现事件的存储功能
 */
public interface IEventStore<T extends CardEvent> {

    /**
     * 事件进入内存前的持久化存储，以方便追踪和恢复事件
     *
     * @param payload CardEvent，用户方自定义
     */
    void onSave(T payload);

    /**
     * 对原事件持久化标记其的状态已经消费过了
     *
     * @param payload CardEvent, 用户方自定义的事件
     */
    void onConsume(T payload);

}
