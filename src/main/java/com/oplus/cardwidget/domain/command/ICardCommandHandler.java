/*
 * Contract for handling one card command of a chosen subtype.
 */
package com.oplus.cardwidget.domain.command;

import com.oplus.cardwidget.domain.command.data.BaseCardCommand;

public interface ICardCommandHandler<T extends BaseCardCommand> {

    void handle(T command);
}
