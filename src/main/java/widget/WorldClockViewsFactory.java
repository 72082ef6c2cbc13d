package widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.log.ClockLogger;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.widget.WidgetUtils;
import app.worldclock.City;
import app.worldclock.CityUtils;

/**
 * The rows of the world clock widget's city list: each city's name, its clock in its own time
 * zone, and its day and offset from here. A tap on a row fills in the list's click template.
 */
public class WorldClockViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private static final String TAG = "WorldClockViewsFactory";

    private final Context context;
    private final List<City> cities = new ArrayList<>();

    /**
     * The intent is not read.
     */
    public WorldClockViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Cleared first, so a failure with no cache leaves an empty list rather than stale rows.
        cities.clear();
        try {
            cities.addAll(CityUtils.getAllCities(context));
        } catch (RuntimeException e) {
            // As in DigitalAppWidgetProvider, a failed provider query falls back to the cache.
            ClockLogger.errorTagged(TAG, "onDataSetChanged getAllCities failed: " + e);
            // The cache is keyed by the locale that localeForCity derives from the default locale.
            // A miss leaves the list empty.
            ArrayList<City> cached = WidgetUtils.cityMap.get(CityUtils.localeForCity(Locale.getDefault()));
            if (cached != null) {
                cities.addAll(cached);
            }
        }
    }

    @Override
    public void onDestroy() {
        cities.clear();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // The host asks only for positions below getCount, read after the last onDataSetChanged.
        City city = cities.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.world_clock_remote_list_item);
        views.setTextViewText(ViewIds.city_name, city.getCityName());
        views.setString(ViewIds.digital_clock, "setTimeZone", city.getTimezone());
        views.setTextViewText(ViewIds.city_day, CityUtils.getDayAndOffset(city.getTimezone()));
        // The fill-in intent is empty, so the list's click template supplies the whole action.
        views.setOnClickFillInIntent(ViewIds.list_item, new Intent());
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the one item layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // hasStableIds is true, so each city id must be unique in the list.
        return cities.get(position).getCityId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
