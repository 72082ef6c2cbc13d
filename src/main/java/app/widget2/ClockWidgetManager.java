/*
 * Keeps one shared copy of the text, colours and icons that the clock and weather home-screen
 * widgets draw, refreshes it from the weather and time sources, and starts the apps, settings
 * screens and services the widgets rely on. updateLocalData runs initClockType,
 * updateAllWeatherInfo and updateTimeAndDateInfo in turn. Each of those copies fresh values into
 * the public fields and reports whether anything changed, and WidgetUpdateHelper is asked to
 * redraw all widgets only when one did or when forced. Which widget kinds are placed is learnt
 * from AppWidgetManager and remembered per class name in widgetExistMap, which the stop, toggle
 * and presence checks read. Callers reach the one instance through getInstance, and background
 * tasks may update it from other threads.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import app.clocktype.ClockTypeHelper;
import app.clockwidget.WidgetUpdateHelper;
import app.log.ClockLogger;
import app.resources.BooleanIds;
import app.resources.ColorIds;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.util.ColorUtils;
import app.util.CommonUtil;
import app.util.DateUtils2;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.PrefUtils;
import app.weather.WeatherDetail;
import app.weather.WeatherEntity;

import com.coloros.widget.smallweather.ClockWidgetService;
import com.coloros.widget.smallweather.ClockWidgetWeatherService;
import com.coloros.widget.smallweather.OnePlusWidget;
import com.coloros.widget.smallweather.OppoWeather;
import com.coloros.widget.smallweather.OppoWeatherInterimLunar;
import com.coloros.widget.smallweather.OppoWeatherMultiVertical;
import com.coloros.widget.smallweather.OppoWeatherSingle;
import com.coloros.widget.smallweather.OppoWeatherVertical;
import com.coloros.widget.smallweather.OxygenWeatherSingle;
import com.coloros.widget.smallweather.RealmeWeather;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.weatherservicesdk.Utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ClockWidgetManager {
    private static final String TAG = "ClockWidget.ClockWidgetManager";

    /**
     * Built once when the class loads, from the application context, so the resource switches are
     * read a single time. Four classes are always present and up to four more are added by their
     * boolean flags, giving between four and eight entries. hasWidgetCached, allWidgetsAbsent and
     * getWidgetComponentNames only look at classes in this list.
     */
    public static final List<Class<?>> widgetClasses = getWidgetClasses(AlarmClockApplication.getInstance().getApplicationContext());
    public String timeSeparator;
    public int lunarMonth;
    public int lunarDay;
    public int timeDigit1;
    public int timeDigit2;
    public int residentLunarMonth;
    public int residentLunarDay;
    public int residentTimeDigit1;
    public int residentTimeDigit2;
    public int cityColor;
    public int hourMinuteColor;
    public int themeType;
    /**
     * Set from the second half of the wallpaper colour string in updateTextColor; false after a
     * parse failure there.
     */
    public boolean drawTextShadow;
    /**
     * Date text seen by the previous isDateChanged call; null until the first one, so that call
     * always reports a change.
     */
    public String lastDate;
    /**
     * Only written while the date-weather widget is placed: 8 (View.GONE) when no usable weather
     * exists and 0 (View.VISIBLE) otherwise.
     */
    public int weatherVisibility;
    public int weatherIcon;
    public int residentWeatherIcon;
    /**
     * Last local detail from loadLocalLunarInfo, kept to compare against the next one in
     * updateTimeAndDateInfo.
     */
    public WeatherDetail mLunarInfo;
    public WeatherDetail residentLunarInfo;
    /**
     * Last entities read by updateWeatherInfo and updateResidentWeather, compared with
     * Objects.equals on the next read to decide whether weather changed; null is a valid stored
     * value.
     */
    public WeatherEntity localWeatherEntity;
    public WeatherEntity residentWeatherEntity;
    public AppWidgetManager appWidgetManager;
    public String solarDate;
    public String weekText;
    public String lunarText;
    public String ganzhiText;
    public String weatherText;
    public String temperature;
    public String degreeText;
    public String cityName;
    public String residentWeatherText;
    public String residentTemperature;
    public String residentCityName;
    public String residentDate;
    public String residentWeek;
    public String monthText;
    public String dayText;
    public String festivalText;
    public String solarTermText;
    public String residentMonthText;
    public String residentFestivalText;
    public String residentDayText;
    public String residentTimeText;
    public String residentSolarTermText;
    public String weatherDescription;
    public boolean initialized = false;
    /**
     * Maps a widget class name to whether AppWidgetManager last reported instances of it. Entries
     * appear only after a successful hasWidget query and are overwritten by later ones; nothing in
     * this class removes them. Concurrent because background tasks run the presence checks.
     */
    public Map<String, Boolean> widgetExistMap = new ConcurrentHashMap<>();
    /**
     * Supplies the current and per-city time and lunar details read by loadLocalLunarInfo,
     * getLunarInfoById, getCityCode, getLocalLunar and getCityIdText.
     */
    public FontFormatter weatherCache = new FontFormatter(AlarmClockApplication.getInstance().getApplicationContext());
    /**
     * Volatile because updateTextColor may run on a background thread while drawing code reads
     * these. -1 is opaque white, and 1308622847 is exactly the divider updateTextColor derives
     * from it: (0xFFFFFFFF & 0xFFFFFF) | 0x4D000000 = 0x4DFFFFFF.
     */
    public volatile int textColor = -1;
    public volatile int dividerColor = 1308622847;
    /**
     * Set only by updateLocalCityFlag.
     */
    public boolean localCity = false;

    public ClockWidgetManager() {
        // The holder creates the shared instance through this constructor, which only logs.
        ClockLogger.debugTagged(TAG, "init single instance");
    }

    /**
     * startService can throw, for example when the platform refuses a start from the background,
     * so any failure is logged rather than passed to the caller. The extra tells the service
     * whether it needs a location.
     */
    public static void startClockService(Context context, boolean needLocation) {
        try {
            Intent intent = new Intent(context, ClockWidgetService.class);
            intent.putExtra("extra_need_location", needLocation);
            context.startService(intent);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("startCitiesMonitorService error:");
            sb.append(e.getMessage());
            ClockLogger.errorWithThrowable(TAG, sb.toString(), e);
        }
    }

    /**
     * Both flags travel as extras to the weather service; a failed start is only logged, as in
     * startClockService.
     */
    public static void startWeatherService(Context context, boolean needLocation, boolean needRefresh) {
        try {
            Intent intent = new Intent(context, ClockWidgetWeatherService.class);
            intent.putExtra("extra_need_location", needLocation);
            intent.putExtra("extra_need_refresh", needRefresh);
            context.startService(intent);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("startCitiesMonitorService error:");
            sb.append(e.getMessage());
            ClockLogger.errorWithThrowable(TAG, sb.toString(), e);
        }
    }

    public static ClockWidgetManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns a new mutable list on every call. The first four entries are unconditional, and each
     * later one depends on its own boolean resource.
     */
    public static List<Class<?>> getWidgetClasses(Context context) {
        ArrayList<Class<?>> arrayList = new ArrayList<>();
        arrayList.add(OppoWeather.class);
        arrayList.add(OppoWeatherSingle.class);
        arrayList.add(OppoWeatherMultiVertical.class);
        arrayList.add(OppoWeatherVertical.class);
        if (context.getResources().getBoolean(BooleanIds.configure_date_weather_widget_enabled)) {
            arrayList.add(RealmeWeather.class);
        }
        if (context.getResources().getBoolean(BooleanIds.configure_one_plus_widget_enabled)) {
            arrayList.add(OnePlusWidget.class);
        }
        if (context.getResources().getBoolean(BooleanIds.configure_oos_clock_weather_widget_enabled)) {
            arrayList.add(OxygenWeatherSingle.class);
        }
        if (context.getResources().getBoolean(BooleanIds.configure_lunar_interim_widget_enabled)) {
            arrayList.add(OppoWeatherInterimLunar.class);
        }
        return arrayList;
    }

    /**
     * Matches Build.BRAND case-insensitively and logs the result on every call; isDualClockEnabled
     * uses it to pick the default of its first secure setting.
     */
    public static boolean isRplusDevice() {
        boolean equalsIgnoreCase = "Rplus".equalsIgnoreCase(Build.BRAND);
        ClockLogger.infoTagged(TAG, "isRPlus = " + equalsIgnoreCase);
        return equalsIgnoreCase;
    }

    /**
     * With a newer weather service the data is requested through BaseWidgetViewHelper. Otherwise
     * the locally cached weather and time are reread on a background thread.
     */
    public static void updateWidgetData(boolean force) {
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            BaseWidgetViewHelper.getInstance().requestWeatherInfo(AlarmClockApplication.getInstance().getApplicationContext(), force);
        } else {
            getInstance().updateLocalDataAsync(false);
        }
    }

    /**
     * Each of the three checks writes fields as a side effect, so they are stored in separate
     * variables and all run before the test. Folding them into one || expression would skip the
     * later updates once an earlier one reported a change. Example: type unchanged, weather
     * changed and time unchanged gives a redraw; all false with force false gives none.
     */
    public static void updateLocalData(boolean force) {
        boolean typeChanged = getInstance().initClockType();
        boolean weatherChanged = getInstance().updateAllWeatherInfo();
        boolean timeChanged = getInstance().updateTimeAndDateInfo();
        ClockLogger.debugTagged(TAG, "updateLocalData type:" + typeChanged + " weather:" + weatherChanged + " time:" + timeChanged + " force:" + force);
        if (force || typeChanged || weatherChanged || timeChanged) {
            getInstance().refreshWidgetCache();
        }
    }

    /**
     * A null context yields an empty array rather than null. A class whose ComponentName cannot be
     * built is logged and left out, so the array can be shorter than widgetClasses.
     */
    public static ComponentName[] getWidgetComponentNames(Context context) {
        if (context == null) {
            ClockLogger.warnTagged(TAG, "prepareWidgetComponentNames context is null");
            return new ComponentName[0];
        }
        List<Class<?>> list = widgetClasses;
        ArrayList<ComponentName> componentNames = new ArrayList<>(list.size());
        for (Class<?> cls : list) {
            try {
                componentNames.add(new ComponentName(context, cls));
            } catch (Exception e) {
                ClockLogger.errorWithThrowable(TAG, "prepareWidgetComponentNames error for class: " + cls.getName(), e);
            }
        }
        return componentNames.toArray(new ComponentName[0]);
    }

    /**
     * Reads the current detail from weatherCache and copies four of its strings into solarDate,
     * lunarText, ganzhiText and weekText before returning it. An exception from the cache reaches
     * the caller, and updateTimeAndDateInfo catches it.
     */
    public WeatherDetail loadLocalLunarInfo() {
        FontFormatter panoramicState = this.weatherCache;
        WeatherDetail currentDetail = panoramicState.getTimeInfoNow();
        this.solarDate = currentDetail.getTimeZone();
        this.lunarText = currentDetail.getCountry();
        this.ganzhiText = currentDetail.getCityCode();
        this.weekText = currentDetail.getParentCityCode();
        return currentDetail;
    }

    /**
     * Forces a fresh AppWidgetManager query for the class, which also overwrites its
     * widgetExistMap entry; the boolean result is dropped.
     */
    public void checkWidget(Class<?> cls, Context context) {
        hasWidget(context, cls);
    }

    public String getWeatherText() {
        return this.weatherText;
    }

    public void startWeatherActivity(Context context) {
        try {
            Intent intent = new Intent("com.oplus.action.oplusWeatherService");
            // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-activity
            // context. The older action is tried only after the newer one throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // This startActivity sits outside any try, so if the second action also has no handler
            // the exception reaches the caller.
            Intent fallbackIntent = new Intent("com.oppo.action.oppoWeatherService");
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallbackIntent);
        }
    }

    public String getGanzhiText() {
        return this.ganzhiText;
    }

    public void updateWeatherAsync(boolean force) {
        // Runs updateWidgetData on the shared IO pool so callers on the main thread are not
        // blocked.
        ThreadPoolManager.getInstance().getIOPoolExecutor().execute(() -> updateWidgetData(force));
    }

    public int getThemeType() {
        return this.themeType;
    }

    public void refreshWidgets(Context context) {
        // Asks ClockWidgetUtils whether the launcher holds none of the component names and passes
        // that answer to HdrManager.
        HdrManager.setLauncherHasNoWidget(ClockWidgetUtils.queryLauncherHasNoWidget(context, getWidgetComponentNames(context)));
    }

    /**
     * Draws the refresh icon rotated about its centre onto a new bitmap of the same size, so the
     * corners of a rotation that is not a multiple of 90 degrees are clipped. The dimmed case
     * draws at alpha 179, about 70% of 255; otherwise the icon is drawn fully opaque. The result
     * is then tinted, and shouldRefresh decides the last argument from the theme flag and
     * textColor.
     */
    public Bitmap createRotatedBitmap(Context context, float degrees, int tintColor, boolean dimmed) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.refresh_weather_info);
        Bitmap dimmedIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.refresh_weather_info);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        int width = icon.getWidth();
        int height = icon.getHeight();
        matrix.setRotate(degrees, width / 2.0f, height / 2.0f);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        if (dimmed) {
            paint.setAlpha(179);
            canvas.drawBitmap(dimmedIcon, matrix, paint);
        } else {
            paint.setAlpha(255);
            canvas.drawBitmap(icon, matrix, paint);
        }
        return ClockWidgetUtils.createTintedBitmap(createBitmap, tintColor, shouldRefresh(isOverallThemeEnabled()));
    }

    /**
     * Fills weatherText from a placeholder entity built from default_degree (passed through
     * CommonUtil.convertNumberToLocal), default_description and the unit string, and clears
     * cityName. The unit resource is chosen by the DeviceUtils check. The text is logged only when
     * isHealthAppExcluded returns false.
     */
    public void setDefaultWeatherInfo() {
        String centigrade;
        WeatherEntity weatherEntity = new WeatherEntity();
        if (DeviceUtils.isOplusOs13()) {
            centigrade = AlarmClockApplication.getInstance().getResources().getString(StringIds.centigrade_t);
        } else {
            centigrade = AlarmClockApplication.getInstance().getResources().getString(StringIds.centigrade);
        }
        weatherEntity.setDegree(CommonUtil.convertNumberToLocal(AlarmClockApplication.getInstance().getResources().getString(StringIds.default_degree)));
        weatherEntity.setDescription(AlarmClockApplication.getInstance().getResources().getString(StringIds.default_description));
        weatherEntity.setCentigrade(centigrade);
        this.weatherText = weatherEntity.getDescriptionWithTemperature();
        this.cityName = "";
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance().getApplicationContext())) {
            ClockLogger.debugTagged(TAG, "setDefaultWeatherInfo weatherTxt = " + this.weatherText);
            return;
        }
        ClockLogger.debugTagged(TAG, "setDefaultWeatherInfo");
    }

    public String getResidentCityName() {
        return this.residentCityName;
    }

    public void updateLocalCityFlag(int code) {
        // Marks the city as local only for the two codes 0 and 410000; any other code clears the
        // flag.
        this.localCity = code == 0 || code == 410000;
    }

    public String getResidentDate() {
        return this.residentDate;
    }

    /**
     * Fills the split fields instead of weatherText. temperature comes from new_default_degree
     * plus the unit, and weatherDescription is the empty string. updateWeatherInfo calls both
     * default setters, this one first.
     */
    public void setNewDefaultWeatherInfo() {
        String degree = AlarmClockApplication.getInstance().getResources().getString(StringIds.new_default_degree);
        String centigrade;
        if (DeviceUtils.isOplusOs13()) {
            centigrade = AlarmClockApplication.getInstance().getResources().getString(StringIds.centigrade_t);
        } else {
            centigrade = AlarmClockApplication.getInstance().getResources().getString(StringIds.centigrade);
        }
        WeatherEntity weatherEntity = new WeatherEntity();
        weatherEntity.setDegree(degree);
        weatherEntity.setCentigrade(centigrade);
        weatherEntity.setDescription("");
        this.temperature = weatherEntity.getFormattedTemperature();
        this.weatherDescription = weatherEntity.getDescription();
        this.cityName = "";
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance().getApplicationContext())) {
            ClockLogger.debugTagged(TAG, "setDefaultWeatherInfo weatherTxt = " + this.weatherText);
            return;
        }
        ClockLogger.debugTagged(TAG, "setDefaultWeatherInfo");
    }

    public String getResidentSolarTermText() {
        return this.residentSolarTermText;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public String getResidentFestivalText() {
        return this.residentFestivalText;
    }

    /**
     * The intent that a widget tap starts: the action, the category if any, the extras, and the
     * task flags.
     */
    public Intent createStartIntent(String action, String category, HashMap<String, Object> extras) {
        Intent intent = new Intent(action);
        // Null or empty categories are skipped so the intent carries no blank category.
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        if (extras != null) {
            // Each value is put with the overload that matches its runtime type, and other
            // non-null types fall back to toString. Null values are dropped, so a key mapped to
            // null does not appear in the intent.
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (Boolean) value);
                } else if (value instanceof Bundle) {
                    intent.putExtra(entry.getKey(), (Bundle) value);
                } else if (value != null) {
                    intent.putExtra(entry.getKey(), value.toString());
                }
            }
        }
        // setFlags replaces any flags already set rather than adding to them, and the weather
        // action gets a different flag set from every other action.
        intent.setFlags("com.oplus.action.oplusWeather".equals(action) ? 335544320 : 335577088);
        return intent;
    }

    /**
     * A null context is only logged. When the start fails and the action is the newer weather
     * action, the same intent, with its extras and flags, is retried under the older action. Other
     * actions are not retried.
     */
    public void startAppByIntent(Context context, String action, String category, HashMap<String, Object> extras) {
        ClockLogger.debugTagged(TAG, "startAppByIntent action=" + action + " category=" + category);
        Intent intent = createStartIntent(action, category, extras);
        try {
            if (context != null) {
                context.startActivity(intent);
            } else {
                ClockLogger.debugTagged(TAG, "startAppByIntent context is null");
            }
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "startAppByIntent e=" + e.getMessage(), e);
            try {
                if ("com.oplus.action.oplusWeather".equals(action)) {
                    intent.setAction("com.oppo.action.oppoWeather");
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e2) {
                ClockLogger.errorWithThrowable(TAG, "startAppByIntent e1=" + e.getMessage(), e2);
            }
        }
    }

    public int getResidentLunarDay() {
        return this.residentLunarDay;
    }

    /**
     * Unlike startAppByIntent, this starts from the application context and only when the package
     * manager can resolve an activity, so an unhandled action starts nothing. Any exception is
     * logged together with the intent's URI.
     */
    public void startAppWithStringExtras(String action, String category, HashMap<String, String> extras) {
        Intent intent = new Intent(action);
        try {
            if (!TextUtils.isEmpty(category)) {
                intent.addCategory(category);
            }
            if (extras != null) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            intent.setFlags(335577088);
            if (intent.resolveActivity(AlarmClockApplication.getInstance().getPackageManager()) != null) {
                AlarmClockApplication.getInstance().startActivity(intent);
            }
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "startAppByIntent intent Exception = " + e + intent.toURI());
        }
    }

    public int getResidentLunarMonth() {
        return this.residentLunarMonth;
    }

    public String getResidentWeek() {
        return this.residentWeek;
    }

    public int getResidentTimeDigit2() {
        return this.residentTimeDigit2;
    }

    /**
     * Targets the settings package with the first action and, if that start throws, repeats with
     * the second action on the same intent. Both failures are logged, and a null context starts
     * nothing.
     */
    public void startSettingsAddCity(Context context) {
        Intent intent = new Intent();
        intent.setPackage("com.android.settings");
        intent.setFlags(335577088);
        try {
            intent.setAction("oppo.intent.action.settings.WEATHER_ADD_CITY");
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ClockLogger.errorWithThrowable(TAG, "startSettingAddResidentCity error", e);
            try {
                intent.setAction("oplus.intent.action.settings.WEATHER_ADD_CITY");
                if (context != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e2) {
                ClockLogger.errorWithThrowable(TAG, "startSettingAddResidentCity error", e2);
            }
        }
    }

    public int getResidentTimeDigit1() {
        return this.residentTimeDigit1;
    }

    /**
     * Picks the resident or local weather entity. When one exists it sends city_code from
     * getHumidity, city_name from getWindSpeed (or getIconCode when that is empty), and
     * is_resident as "yes" or "no". With no entity the extras map is empty and the app is still
     * started.
     */
    public void startWeatherAppByIntent(Context context, String action, String category, boolean isResident) {
        ClockLogger.debugTagged(TAG, "startWeatherAppByIntent action=" + action + " category=" + category + " isResident=" + isResident);
        WeatherEntity weatherEntity;
        if (isResident) {
            weatherEntity = BaseWidgetViewHelper.getInstance().getResidentWeatherInfo(context);
        } else {
            weatherEntity = BaseWidgetViewHelper.getInstance().getLocalWeatherInfo(context);
        }
        HashMap<String, Object> extras = new HashMap<>();
        if (weatherEntity != null) {
            extras.put("city_code", weatherEntity.getHumidity());
            extras.put("city_name", TextUtils.isEmpty(weatherEntity.getWindSpeed()) ? weatherEntity.getIconCode() : weatherEntity.getWindSpeed());
            extras.put("is_resident", isResident ? "yes" : "no");
        }
        startAppByIntent(context, action, category, extras);
    }

    public String getResidentMonthText() {
        return this.residentMonthText;
    }

    /**
     * The service is stopped only when hasNoWidget finds no placed widget; failures, including any
     * from the presence check, are logged.
     */
    public void stopClockService(Context context) {
        try {
            if (hasNoWidget(context)) {
                context.stopService(new Intent(context, ClockWidgetService.class));
            } else {
                ClockLogger.debugTagged(TAG, "has widget can not stop service");
            }
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "startCitiesMonitorService error:" + e);
        }
    }

    /**
     * Passes the id to weatherCache.getResidentTimeInfo; updateResidentTime supplies the resident
     * entity's getTimeZone value here.
     */
    public WeatherDetail getLunarInfoById(String cityId) {
        return this.weatherCache.getResidentTimeInfo(cityId);
    }

    public void stopWeatherService(Context context) {
        try {
            if (hasNoWidget(context)) {
                context.stopService(new Intent(context, ClockWidgetWeatherService.class));
            } else {
                ClockLogger.debugTagged(TAG, "has no widget can not stop service");
            }
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "startCitiesMonitorService error:" + e);
        }
    }

    public String getResidentTimeText() {
        return this.residentTimeText;
    }

    /**
     * Sizes the bitmap from two dimension resources and fills it with dividerColor, forced to full
     * alpha by OR-ing in the top byte. Example: the default 1308622847 (0x4DFFFFFF) | 0xFF000000
     * gives -1, opaque white, so the alpha set in updateTextColor does not reach this bitmap.
     */
    public Bitmap createDividerBitmap() {
        Resources resources = AlarmClockApplication.getInstance().getResources();
        Bitmap createBitmap = Bitmap.createBitmap(resources.getDimensionPixelSize(DimenRes.weather_widget_divider_layout_width), resources.getDimensionPixelSize(DimenRes.date_weather_widget_divider_layout_height), Bitmap.Config.ARGB_8888);
        createBitmap.eraseColor(this.dividerColor | (-16777216));
        return createBitmap;
    }

    public String getCityCode(String cityId) {
        // Formats the time zone for a city id through weatherCache; updateResidentWeather feeds
        // the result to the day/night test for the resident city.
        return this.weatherCache.formatGmtZone(cityId);
    }

    public void updateLocalDataAsync(boolean force) {
        // Hands updateLocalData to an IO background thread; the force flag is passed through
        // unchanged.
        BackgroundTasks.runOnIo(() -> updateLocalData(force));
    }

    public int getResidentWeatherIcon() {
        return this.residentWeatherIcon;
    }

    /**
     * Stores the newly read local entity before any check, so the next call compares against this
     * one. A null entity, or one whose degree, unit and description are all empty, gets the
     * placeholder text from both default setters and returns true even if the stored entity was
     * already null. Otherwise the icon and text fields are refreshed, and the result reports only
     * whether the entity differs by Objects.equals.
     */
    public final boolean updateWeatherInfo() {
        WeatherEntity localWeatherInfo = BaseWidgetViewHelper.getInstance().getLocalWeatherInfo(AlarmClockApplication.getInstance());
        boolean changed = !Objects.equals(this.localWeatherEntity, localWeatherInfo);
        this.localWeatherEntity = localWeatherInfo;
        // Default icon, kept when no usable entity exists.
        this.weatherIcon = DrawableIds.ic_hour_cloudy_day;
        if (localWeatherInfo == null) {
            setNewDefaultWeatherInfo();
            setDefaultWeatherInfo();
            // Hides the weather part of the date-weather widget when there is nothing real to
            // show; the value is only written while that widget is placed.
            if (isRealmeWidgetShown()) {
                this.weatherVisibility = 8;
            }
            ClockLogger.warnTagged(TAG, "updateWeatherInfo -- weatherEntity is null!");
            return true;
        }
        if (TextUtils.isEmpty(localWeatherInfo.getDegree()) && TextUtils.isEmpty(localWeatherInfo.getCentigrade()) && TextUtils.isEmpty(localWeatherInfo.getDescription())) {
            setNewDefaultWeatherInfo();
            setDefaultWeatherInfo();
            if (isRealmeWidgetShown()) {
                this.weatherVisibility = 8;
            }
            ClockLogger.warnTagged(TAG, "updateWeatherInfo -- weatherEntity is null!");
            return true;
        }
        if (isRealmeWidgetShown()) {
            this.weatherVisibility = 0;
        }
        // Day or night is judged from the entity's sunrise and sunset strings, and
        // ColorUtils.resolveColor maps the weather type plus that flag to the icon id.
        boolean isDayTimeNow = DateUtils2.isDayTimeNow(AlarmClockApplication.getInstance().getApplicationContext(), localWeatherInfo.getSunrise(), localWeatherInfo.getSunset());
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            this.weatherIcon = ColorUtils.resolveColor(localWeatherInfo.getType(), isDayTimeNow);
        } else {
            this.weatherIcon = ColorUtils.resolveColor(localWeatherInfo.getType(), isDayTimeNow);
        }
        if (isRealmeWidgetShown()) {
            String degree = localWeatherInfo.getDegree();
            String centigrade = localWeatherInfo.getCentigrade();
            // Places a U+200E left-to-right mark after the number and after the unit so both keep
            // their order in right-to-left layouts. For example, "25" and "°C" become 25, mark,
            // °C, mark.
            this.degreeText = new StringBuilder().append(degree + "\u200e" + centigrade).append("\u200e").toString();
        }
        this.temperature = localWeatherInfo.getFormattedTemperature();
        this.weatherText = localWeatherInfo.getDescriptionWithTemperature();
        this.weatherDescription = localWeatherInfo.getDescription();
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance().getApplicationContext())) {
            ClockLogger.debugTagged(TAG, "mLocalWeatherInfo = " + this.weatherText);
        }
        // The city name comes from getWindSpeed and falls back to getIconCode when that is null or
        // empty.
        this.cityName = TextUtils.isEmpty(localWeatherInfo.getWindSpeed()) ? localWeatherInfo.getIconCode() : localWeatherInfo.getWindSpeed();
        return changed;
    }

    public String getResidentWeatherText() {
        return this.residentWeatherText;
    }

    /**
     * Returns null when there is no resident weather entity or the cache has no detail for its id.
     * Otherwise it copies the date and week text for the resident city and returns the detail for
     * updateTimeAndDateInfo to compare.
     */
    public WeatherDetail updateResidentTime() {
        ClockLogger.debugTagged(TAG, "updateResidentTime");
        WeatherEntity residentWeatherInfo = BaseWidgetViewHelper.getInstance().getResidentWeatherInfo(AlarmClockApplication.getInstance().getApplicationContext());
        WeatherDetail residentDetail = residentWeatherInfo != null ? getLunarInfoById(residentWeatherInfo.getTimeZone()) : null;
        if (residentDetail == null) {
            return null;
        }
        ClockLogger.debugTagged(TAG, "updateResidentTime:" + residentDetail.getSunrise());
        this.residentDate = residentDetail.getTimeZone();
        this.residentWeek = residentDetail.getParentCityCode();
        return residentDetail;
    }

    public String getResidentTemperature() {
        return this.residentTemperature;
    }

    /**
     * The change flag is worked out before the null check, so losing the resident entity still
     * reports true once; the resident text fields then keep their previous values. Otherwise it
     * refreshes text, temperature, icon and city name. The resident city's day/night test uses
     * that city's zone from getCityCode.
     */
    public boolean updateResidentWeather() {
        ClockLogger.debugTagged(TAG, "updateResidentWeatherInfo");
        WeatherEntity residentWeatherInfo = BaseWidgetViewHelper.getInstance().getResidentWeatherInfo(AlarmClockApplication.getInstance().getApplicationContext());
        boolean changed = !Objects.equals(this.residentWeatherEntity, residentWeatherInfo);
        this.residentWeatherEntity = residentWeatherInfo;
        if (residentWeatherInfo == null) {
            return changed;
        }
        String descriptionWithTemperature = residentWeatherInfo.getDescriptionWithTemperature();
        this.residentWeatherText = descriptionWithTemperature;
        this.residentTemperature = residentWeatherInfo.getFormattedTemperature();
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            ClockLogger.debugTagged(TAG, "updateResidentWeatherInfo");
        } else {
            ClockLogger.debugTagged(TAG, "updateResidentWeatherInfo, text:" + descriptionWithTemperature + " resident city:" + residentWeatherInfo.getWindSpeed());
        }
        boolean isDayTimeNow = DateUtils2.isResidentNowDayTime(getCityCode(residentWeatherInfo.getTimeZone()), residentWeatherInfo.getSunrise(), residentWeatherInfo.getSunset());
        if (ClockWidgetUtils.isWeatherServiceAtLeast40700()) {
            this.residentWeatherIcon = ColorUtils.resolveColor(residentWeatherInfo.getType(), isDayTimeNow);
        } else {
            this.residentWeatherIcon = ColorUtils.resolveColor(residentWeatherInfo.getType(), isDayTimeNow);
        }
        this.residentCityName = TextUtils.isEmpty(residentWeatherInfo.getWindSpeed()) ? residentWeatherInfo.getIconCode() : residentWeatherInfo.getWindSpeed();
        return changed;
    }

    public String getCityIdText() {
        // String.valueOf of the hour offset reported by weatherCache.
        return String.valueOf(this.weatherCache.getTimeZoneOffsetHours());
    }

    /**
     * Only with the overall theme on and theme type 5 or 6 are the resource colours used. Both
     * colours are first set to -1, so the comparison that follows matches only when both resource
     * colours are also -1. In that case the wallpaper-derived colour is read instead; otherwise
     * the resource colours are stored. Every other case goes straight to updateTextColor.
     */
    public void updateColorsForType(int themeType) {
        if (isOverallThemeEnabled() && (themeType == 6 || themeType == 5)) {
            this.hourMinuteColor = -1;
            this.cityColor = -1;
            int color = AlarmClockApplication.getInstance().getResources().getColor(ColorIds.common_date_weather_city_color);
            int color2 = AlarmClockApplication.getInstance().getResources().getColor(ColorIds.common_hour_minute_color);
            if (this.hourMinuteColor == color2 && this.cityColor == color) {
                updateTextColor();
            } else {
                this.hourMinuteColor = color2;
                this.cityColor = color;
            }
        } else {
            updateTextColor();
        }
    }

    public int getWeatherIcon() {
        return this.weatherIcon;
    }

    /**
     * Expects the wallpaper value as "colour/shadow" with the colour in decimal. Example:
     * "-1/true" gives textColor -1, shadows on and dividerColor 1308622847; "-16777216/false"
     * gives black text and divider 0x4D000000. An empty value, or one without exactly two parts,
     * leaves all three fields as they were. A parse error resets them to white, no shadow and the
     * default divider.
     */
    public final void updateTextColor() {
        try {
            String str = ClockWidgetState.getSystemWallpaperColor();
            if (TextUtils.isEmpty(str)) {
                ClockLogger.debugTagged(TAG, "updateTextColor -- str is null!");
                return;
            }
            String[] split = str.split("/");
            ClockLogger.debugTagged(TAG, "updateTextColor -- str = " + str + ", colors size = " + split.length);
            if (split.length == 2) {
                this.textColor = Integer.parseInt(split[0], 10);
                this.drawTextShadow = Boolean.parseBoolean(split[1]);
                this.dividerColor = (this.textColor & 16777215) | 1291845632;
            }
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "updateTextColor, Exception: " + e.toString());
            this.textColor = -1;
            this.drawTextShadow = false;
            this.dividerColor = 1308622847;
        }
        ClockLogger.debugTagged(TAG, "updateTextColor, color: " + Integer.toHexString(this.textColor) + ", mDrawTextShadow = " + this.drawTextShadow + ", mCurDividerLineColor = " + Integer.toHexString(this.dividerColor));
    }

    public String getTimeSeparator() {
        // Falls back to U+2236, the ratio sign, when the lunar detail gave no separator.
        return TextUtils.isEmpty(this.timeSeparator) ? "\u2236" : this.timeSeparator;
    }

    public boolean updateTimeAndDateInfo() {
        // Starts true so that a failure to load the local detail reports a change and the caller
        // redraws rather than keeping stale text.
        boolean changed = true;
        WeatherDetail lunarInfo;
        boolean lunarChanged;
        try {
            lunarInfo = getInstance().loadLocalLunarInfo();
            ClockLogger.debugTagged(TAG, "updateTimeAndDateInfo lunar:" + lunarInfo.getParentCityCode());
            lunarChanged = !Objects.equals(this.mLunarInfo, lunarInfo);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "updateTimeAndDateInfo " + e);
            return changed;
        }
        try {
            // The new detail is stored before parsing, so if parsing below throws, the next call
            // compares against it while the remaining fields keep their old values.
            this.mLunarInfo = lunarInfo;
            String month = lunarInfo.getType();
            String day = lunarInfo.getDescription();
            Pair<Integer, Integer> timeInfo = CommonUtil.parseTimeInfo(lunarInfo);
            this.lunarMonth = timeInfo.first.intValue();
            this.lunarDay = timeInfo.second.intValue();
            // The day text must begin with two decimal digits. For example "07" gives 0 and 7,
            // while a one-character or non-digit day throws and the method returns lunarChanged
            // from the catch.
            this.timeDigit1 = Integer.parseInt("" + day.charAt(0));
            this.timeDigit2 = Integer.parseInt("" + day.charAt(1));
            this.monthText = month;
            this.dayText = day;
            this.timeSeparator = lunarInfo.getDistrict();
            this.festivalText = lunarInfo.getSunset();
            this.solarTermText = lunarInfo.getLocationResultCode();
            // In dual clock mode the result becomes true when either the local or the resident
            // detail differs from the stored one. The resident fields are only refreshed when a
            // resident detail exists.
            if (ClockTypeHelper.isDualClock()) {
                WeatherDetail residentInfo = getInstance().updateResidentTime();
                if (!lunarChanged && Objects.equals(this.residentLunarInfo, residentInfo)) {
                    lunarChanged = false;
                } else {
                    lunarChanged = true;
                }
                this.residentLunarInfo = residentInfo;
                if (residentInfo != null) {
                    this.residentMonthText = residentInfo.getType();
                    this.residentDayText = residentInfo.getDescription();
                    this.residentFestivalText = residentInfo.getSunset();
                    this.residentTimeText = residentInfo.getSunrise();
                    this.residentSolarTermText = residentInfo.getLocationResultCode();
                    Pair<Integer, Integer> residentTimeInfo = CommonUtil.parseTimeInfo(residentInfo);
                    this.residentLunarMonth = residentTimeInfo.first.intValue();
                    this.residentLunarDay = residentTimeInfo.second.intValue();
                    this.residentTimeDigit1 = Integer.parseInt("" + this.residentDayText.charAt(0));
                    this.residentTimeDigit2 = Integer.parseInt("" + this.residentDayText.charAt(1));
                }
            }
            // For the date-weather widget the result also turns true when the date text has moved
            // on. isDateChanged is called first, so lastDate is updated on every pass through this
            // branch.
            if (isRealmeWidgetShown()) {
                if (!isDateChanged() && !lunarChanged) {
                    changed = false;
                }
                return changed;
            }
            return lunarChanged;
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "updateTimeAndDateInfo " + e);
            return lunarChanged;
        }
    }

    public final boolean hasRealmeWidget(Context context) {
        // Cached presence check for the date-weather widget class; false when that class is not in
        // widgetClasses.
        return hasWidgetCached(context, RealmeWeather.class);
    }

    public boolean updateAllWeatherInfo() {
        boolean changed = updateWeatherInfo();
        if (ClockTypeHelper.isDualClock()) {
            // The resident update is the left operand of || so it still runs when the local
            // weather already changed; reversing the operands would skip it.
            changed = updateResidentWeather() || changed;
        }
        return changed;
    }

    public final boolean hasOppoWeatherWidget(Context context) {
        return hasWidgetCached(context, OppoWeather.class);
    }

    public final boolean hasOppoWeatherMultiVerticalWidget(Context context) {
        return hasWidgetCached(context, OppoWeatherMultiVertical.class);
    }

    public final boolean hasOppoWeatherInterimLunarWidget(Context context) {
        return hasWidgetCached(context, OppoWeatherInterimLunar.class);
    }

    public final boolean hasOppoWeatherSingleWidget(Context context) {
        return hasWidgetCached(context, OppoWeatherSingle.class);
    }

    public void notifyWidgetState(Context context, boolean enabled) {
        // Passes the enable flag and whether no widget is placed to HdrManager.
        HdrManager.updateWidgetState(enabled, hasNoWidget(context));
    }

    public final boolean hasOppoWeatherVerticalWidget(Context context) {
        return hasWidgetCached(context, OppoWeatherVertical.class);
    }

    public void refreshWeather(boolean needLocation, boolean needRefresh) {
        // Both weather refresh methods go through the same permission check, and only the last
        // argument differs: false for the local city here, true for the resident city in
        // refreshResidentWeather.
        BaseWidgetViewHelper.getInstance().checkWeatherServiceLctPermission(AlarmClockApplication.getInstance().getApplicationContext(), needLocation, needRefresh, false);
    }

    public final boolean hasOnePlusWidget(Context context) {
        return hasWidgetCached(context, OnePlusWidget.class);
    }

    public void refreshResidentWeather(boolean needLocation, boolean needRefresh) {
        BaseWidgetViewHelper.getInstance().checkWeatherServiceLctPermission(AlarmClockApplication.getInstance().getApplicationContext(), needLocation, needRefresh, true);
    }

    public final boolean hasOxygenWeatherSingleWidget(Context context) {
        return hasWidgetCached(context, OxygenWeatherSingle.class);
    }

    public int getCityColor() {
        return this.cityColor;
    }

    /**
     * Creates the AppWidgetManager lazily and keeps it. A class counts as placed when at least one
     * widget id exists for it. The result is cached only when the query succeeds, so after an
     * exception false is returned and the next cached check queries again. A null context returns
     * false without touching the cache.
     */
    public final boolean hasWidget(Context context, Class<?> cls) {
        boolean hasWidget = false;
        if (context == null) {
            ClockLogger.debugTagged(TAG, "hasWidget context is null");
            return false;
        }
        try {
            if (this.appWidgetManager == null) {
                this.appWidgetManager = AppWidgetManager.getInstance(context);
            }
            ComponentName componentName = new ComponentName(context, cls);
            int[] appWidgetIds = this.appWidgetManager.getAppWidgetIds(componentName);
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                hasWidget = true;
            }
            ClockLogger.debugTagged(TAG, "hasWidget result=" + hasWidget + " clazz:" + cls.getName());
            this.widgetExistMap.put(cls.getName(), hasWidget);
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "hasWidget result=" + hasWidget + " e:" + e.getMessage());
        }
        return hasWidget;
    }

    public int getTextColor() {
        return this.textColor;
    }

    /**
     * Classes missing from widgetClasses are reported absent without a query. A cached answer is
     * reused as is, so a widget added or removed later is only noticed after hasWidget or
     * checkWidget queries that class again.
     */
    public final boolean hasWidgetCached(Context context, Class<?> cls) {
        if (!widgetClasses.contains(cls)) {
            return false;
        }
        if (this.widgetExistMap.containsKey(cls.getName())) {
            return this.widgetExistMap.get(cls.getName()).booleanValue();
        }
        return hasWidget(context, cls);
    }

    public boolean isRealmeWidgetShown() {
        return hasRealmeWidget(AlarmClockApplication.getInstance().getApplicationContext());
    }

    public Intent getIntentToStartApp(String action, String category, HashMap<String, String> extras) {
        // Builds the intent but does not start it, with the same category and string-extra
        // handling as startAppWithStringExtras and the same flag set.
        ClockLogger.debugTagged(TAG, "getIntentToStartApp action=" + action + " category=" + category);
        Intent intent = new Intent();
        intent.setAction(action);
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.setFlags(335577088);
        return intent;
    }

    /**
     * Any cached true answers at once. Otherwise each widget kind is checked through the cache,
     * which queries AppWidgetManager for classes not seen before; kinds switched off by resources
     * count as absent.
     */
    public boolean hasNoWidget(Context context) {
        for (Boolean bool : this.widgetExistMap.values()) {
            if (Boolean.TRUE.equals(bool)) {
                return false;
            }
        }
        return !hasOppoWeatherVerticalWidget(context) && !hasOppoWeatherWidget(context) && !hasRealmeWidget(context) && !hasOnePlusWidget(context) && !hasOppoWeatherSingleWidget(context) && !hasOppoWeatherMultiVerticalWidget(context) && !hasOxygenWeatherSingleWidget(context) && !hasOppoWeatherInterimLunarWidget(context);
    }

    public boolean isLocalCity() {
        return this.localCity;
    }

    public boolean isInterimLunarWidget() {
        return hasOppoWeatherInterimLunarWidget(AlarmClockApplication.getInstance().getApplicationContext());
    }

    public String getCityName() {
        return this.cityName;
    }

    /**
     * Reads the clock type before and after pushing the dual-clock setting to the helper, and
     * reports true when the push changed it.
     */
    public boolean initClockType() {
        int clockType = ClockTypeHelper.getClockType();
        BaseWidgetViewHelper.getInstance().pushClockType(AlarmClockApplication.getInstance(), isDualClockEnabled());
        ClockLogger.debugTagged(TAG, "init clock type:" + clockType + "->" + ClockTypeHelper.getClockType());
        return clockType != ClockTypeHelper.getClockType();
    }

    public String getSolarTermText() {
        return this.solarTermText;
    }

    public WeatherDetail getLocalLunar() {
        return this.weatherCache.getCurrentTimeInfo();
    }

    public boolean isOverallThemeEnabled() {
        // Read from resources on every call.
        return AlarmClockApplication.getInstance().getApplicationContext().getResources().getBoolean(BooleanIds.configure_clock_widget_overall_theme_enabled);
    }

    /**
     * Compares the getTimeZone text of the current detail with lastDate and then stores it. Two
     * calls in a row therefore return true then false unless that text changes between them.
     */
    public final boolean isDateChanged() {
        ClockLogger.debugTagged(TAG, "getLocalDateAndWeatherTime");
        WeatherDetail localLunar = getLocalLunar();
        boolean changed = !TextUtils.equals(this.lastDate, localLunar.getTimeZone());
        this.lastDate = localLunar.getTimeZone();
        return changed;
    }

    /**
     * Both secure settings must equal 1. The first defaults to 0 when isRplusDevice matches and to
     * 1 otherwise, so on such a device the feature stays off until the setting is written. The
     * second defaults to 1.
     */
    public boolean isDualClockEnabled() {
        if (Settings.Secure.getInt(AlarmClockApplication.getInstance().getContentResolver(), "enable_dual_clock_switch", isRplusDevice() ? 0 : 1) == 1) {
            if (Settings.Secure.getInt(AlarmClockApplication.getInstance().getContentResolver(), "enable_dual_clock_clock_widget_switch", 1) == 1) {
                return true;
            }
            ClockLogger.debugTagged(TAG, "launcherPositionChecked: false");
            return false;
        }
        ClockLogger.debugTagged(TAG, "allCheck: false");
        return false;
    }

    public String getSolarDate() {
        return this.solarDate;
    }

    public boolean shouldRefresh(boolean overallTheme) {
        // Delegates to HdrManager with the overall-theme flag and the current textColor.
        return HdrManager.shouldUseHdr(overallTheme, this.textColor);
    }

    /**
     * Never returns null: a missing description becomes the empty string.
     */
    public String getWeatherDescription() {
        String description = this.weatherDescription;
        return description == null ? "" : description;
    }

    /**
     * The last update time is read per city id and defaults to 0, so a city never updated is
     * always due. The interval is 180000 ms (3 minutes) with newer weather services and 1800000 ms
     * (30 minutes) otherwise. Example: last update at 10:00:00 and now 10:02:00 gives 120000 ms,
     * which is not yet due under 3 minutes.
     */
    public boolean isWeatherUpdateDue(String cityId) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastUpdateTime = PrefUtils.getLong(AlarmClockApplication.getInstance().getApplicationContext(), cityId, "clock_last_update_weather_time_key", 0L);
        long interval;
        if (ClockWidgetUtils.isWeatherServiceAtLeast14007000()) {
            interval = 180000L;
        } else {
            interval = 1800000L;
        }
        ClockLogger.debugTagged(TAG, "updateWeatherInterval:" + interval);
        return currentTimeMillis - lastUpdateTime >= interval;
    }

    public String getFestivalText() {
        return this.festivalText;
    }

    public int getLunarDay() {
        return this.lunarDay;
    }

    public final void toggleWidgetService() {
        // Writes true to the weather setting when at least one widget is placed and false when
        // none is.
        BaseWidgetViewHelper.getInstance().putWeatherSetting(AlarmClockApplication.getInstance().getApplicationContext(), !hasNoWidget(AlarmClockApplication.getInstance().getApplicationContext()));
    }

    public int getLunarMonth() {
        return this.lunarMonth;
    }

    public String getWeekText() {
        return this.weekText;
    }

    public int getTimeDigit2() {
        return this.timeDigit2;
    }

    /**
     * Walks only the classes in widgetClasses through the cache and stops at the first placed one.
     */
    public boolean allWidgetsAbsent(Context context) {
        for (Class<?> cls : widgetClasses) {
            if (hasWidgetCached(context, cls)) {
                return false;
            }
        }
        return true;
    }

    public int getTimeDigit1() {
        return this.timeDigit1;
    }

    /**
     * Reacts to the switch by refreshing resident weather without location and without a forced
     * refresh.
     */
    public void onLctSwitchChanged() {
        ClockLogger.infoTagged(TAG, "LctSwitchChanged");
        refreshResidentWeather(false, false);
    }

    public String getLunarText() {
        return this.lunarText;
    }

    public void refreshWidgetCache() {
        // Asks WidgetUpdateHelper to redraw every widget from the fields held here.
        WidgetUpdateHelper.Companion.getInstance().updateAllWidgets();
    }

    public String getTemperature() {
        return this.temperature;
    }

    public String getMonthText() {
        return this.monthText;
    }

    public void refreshWidgetsAsync() {
        // Runs toggleWidgetService on a thread from a newly created cached pool so the presence
        // checks do not block the caller.
        Executors.newCachedThreadPool().execute(() -> toggleWidgetService());
    }

    /**
     * The instance is created when the holder class is first loaded, which the class loader does
     * once and thread-safely; getInstance on the outer class reaches it.
     */
    public static class SingletonHolder {
        public static final ClockWidgetManager instance = new ClockWidgetManager();

        public static ClockWidgetManager getInstance() {
            return instance;
        }
    }
}
