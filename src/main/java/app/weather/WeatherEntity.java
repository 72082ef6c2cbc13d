/*
 * Mutable weather record with numeric sunrise and sunset times and a numeric location result code,
 * plus helpers that build display text. Temperature text comes from CommonUtil.concatWithDirection
 * applied to centigrade and degree with the application instance. getFormattedTemperature adds a
 * trailing left-to-right mark, and getDescriptionWithTemperature puts the description and two
 * spaces in front. equals and hashCode cover the same eleven fields and skip locationResultCode,
 * and clone copies exactly those eleven, so a clone equals its source while its result code starts
 * at 0.
 */
package app.weather;

import com.oplus.alarmclock.AlarmClockApplication;

import app.util.CommonUtil;

import java.util.Objects;

public class WeatherEntity implements Cloneable {

    public String degree;   //实时温度
    public String type; //天气类型
    public String description; //天气类型中文描述
    public String centigrade;  //实时温度, 不带符号
    public String humidity;    //湿度
    public String windSpeed;   //风速
    public String iconCode;    //天气图标
    public String timeZone;  //所在国家的时区
    public String parentCityCode;  //所在国家的父级城市
    /**
     * Left out of equals, hashCode and clone, but included in toString.
     */
    public int locationResultCode; //定位返回结果码
    public Long sunrise;   //日出时间(定位国家时区)
    public Long sunset;    //日落时间(定位国家时区)

    /**
     * Sunrise and sunset start at 0 rather than null, so their getters return a number until a
     * setter stores null.
     */
    public WeatherEntity() {
        sunrise = 0L;
        sunset = 0L;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSunrise(Long sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(Long sunset) {
        this.sunset = sunset;
    }

    @Override
    public WeatherEntity clone() {
        // Built through the constructor rather than super.clone. The copied fields share their
        // String and Long instances, which are immutable.
        WeatherEntity weather = new WeatherEntity();
        weather.centigrade = this.centigrade;
        weather.humidity = this.humidity;
        weather.windSpeed = this.windSpeed;
        weather.iconCode = this.iconCode;
        weather.degree = this.degree;
        weather.description = this.description;
        weather.parentCityCode = this.parentCityCode;
        weather.timeZone = this.timeZone;
        weather.type = this.type;
        weather.sunset =  this.sunset;
        weather.sunrise = this.sunrise;
        return weather;
    }

    public String getCentigrade() {
        return centigrade;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getDegree() {
        return degree;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof WeatherEntity)) {
            return false;
        }

        WeatherEntity weatherEntity = (WeatherEntity) o;
        // The Long fields compare by value through Objects.equals, so separately boxed equal times
        // match, and null matches only null.
        return !(!Objects.equals(degree, weatherEntity.degree)
            || !Objects.equals(type, weatherEntity.type)
            || !Objects.equals(description, weatherEntity.description)
            || !Objects.equals(centigrade, weatherEntity.centigrade)
            || !Objects.equals(humidity, weatherEntity.humidity)
            || !Objects.equals(windSpeed, weatherEntity.windSpeed)
            || !Objects.equals(iconCode, weatherEntity.iconCode)
            || !Objects.equals(timeZone, weatherEntity.timeZone)
            || !Objects.equals(parentCityCode, weatherEntity.parentCityCode)
            || !Objects.equals(sunrise, weatherEntity.sunrise)
            || !Objects.equals(sunset, weatherEntity.sunset));
    }


    /**
     * With the trailing mark, the end of the string keeps a left-to-right direction when placed
     * beside right-to-left text.
     */
    public String getFormattedTemperature() {
        // 末尾追加从左到右标记 (LRM)
        return CommonUtil.concatWithDirection(
            AlarmClockApplication.getInstance(), this.centigrade, this.degree) + "\u200e";
    }

    public String getParentCityCode() {
        return parentCityCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getType() {
        return type;
    }

    /**
     * Unlike getFormattedTemperature, no left-to-right mark is appended here.
     */
    public String getDescriptionWithTemperature() {
        return description + "  " + CommonUtil.concatWithDirection(
            AlarmClockApplication.getInstance(), this.centigrade, this.degree);
    }

    public Long getSunrise() {
        return sunrise;
    }

    public Long getSunset() {
        return sunset;
    }

    public void setCentigrade(String centigrade) {
        this.centigrade = centigrade;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLocationResultCode() {
        return locationResultCode;
    }

    public void setLocationResultCode(int locationResultCode) {
        this.locationResultCode = locationResultCode;
    }

    public void setParentCityCode(String parentCityCode) {
        this.parentCityCode = parentCityCode;
    }

    public void setTimeZone(String mTimeZone) {
        this.timeZone = mTimeZone;
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals, so equal instances hash alike; the argument order
        // fixes the resulting values.
        return Objects.hash(degree, type, description, centigrade, humidity,
            windSpeed, iconCode, timeZone, parentCityCode, sunrise, sunset);
    }

    @Override
    public String toString() {
        // The labels carry an m prefix that the fields lack; humidity, windSpeed and iconCode are
        // left out while locationResultCode is included.
        return "WeatherEntity{"
            + "mDegree='"
            + degree
            + '\''
            + ", mType='"
            + type
            + '\''
            + ", mDescription='"
            + description
            + '\''
            + ", mCentigrade='"
            + centigrade
            + '\''
            + ", mTimeZone='"
            + timeZone
            + '\''
            + ", mParentCityCode='"
            + parentCityCode
            + '\''
            + ", mLocationResultCode='"
            + locationResultCode
            + '\''
            + ", sunriseTime='"
            + sunrise
            + '\''
            + ", sunsetTime='"
            + sunset
            + '\''
            + '}';
    }
}
