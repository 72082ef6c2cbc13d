package com.coloros.alarmclock.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import widget.WorldClockViewsFactory;

/**
 * The service for world clock widget city list.
 *
 * @see WorldClockViewsFactory
 */
public class DigitalAppWidgetCityService extends RemoteViewsService {

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The application context is passed so the factory does not hold on to this service.
        return new WorldClockViewsFactory(this.getApplicationContext(), intent);
    }
}
