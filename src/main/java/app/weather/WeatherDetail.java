/*
 * Mutable holder for location and weather strings, with sunrise and sunset kept as text. equals
 * compares eleven of the twelve fields and ignores locationResultCode, so two instances that
 * differ only in that code are equal. hashCode mixes the same eleven fields, which keeps the two
 * consistent. Every field is public and settable, so an instance used as a hash key must not
 * change while stored.
 */
package app.weather;

import java.util.Objects;

public class WeatherDetail {
    public String degree;   //实时温度
    public String type; //天气类型
    public String description; //天气类型中文描述
    public String centigrade;  //实时温度, 不带符号
    public String timeZone;  //所在国家的时区
    public String parentCityCode;  //所在国家的父级城市
    public String sunrise; //日出时间（定位国家时区）
    public String sunset;  //日落时间（定位国家时区）
    public String cityCode;    //匹配系统天气的城市代码
    public String country; //所在国家
    public String district;    //所在城市或地区
    /**
     * Kept as a string here and left out of equals and hashCode.
     */
    public String locationResultCode;  //定位返回结果码

    /**
     * Leaves every field null; values arrive through the setters or direct field writes.
     */
    public WeatherDetail() {

    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getLocationResultCode() {
        return locationResultCode;
    }

    public String getSunset() {
        return sunset;
    }

    public String getType() {
        return type;
    }

    public String getParentCityCode() {
        return parentCityCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // instanceof also accepts subclasses, so a subclass instance can equal a plain one when
        // the eleven fields match.
        if (!(o instanceof WeatherDetail)) {
            return false;
        }

        WeatherDetail weatherDetail = (WeatherDetail) o;
        // Written as the negation of any mismatch, so the result is true only when all eleven
        // compared fields are pairwise equal. Objects.equals treats two nulls as equal, so two
        // freshly built instances compare equal.
        return !(!Objects.equals(type, weatherDetail.type)
            || !Objects.equals(description, weatherDetail.description)
            || !Objects.equals(centigrade, weatherDetail.centigrade)
            || !Objects.equals(timeZone, weatherDetail.timeZone)
            || !Objects.equals(parentCityCode, weatherDetail.parentCityCode)
            || !Objects.equals(sunrise, weatherDetail.sunrise)
            || !Objects.equals(sunset, weatherDetail.sunset)
            || !Objects.equals(cityCode, weatherDetail.cityCode)
            || !Objects.equals(country, weatherDetail.country)
            || !Objects.equals(degree, weatherDetail.degree)
            || !Objects.equals(district, weatherDetail.district));
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public int hashCode() {
        // Mixes eleven fields in a fixed order. Reordering the arguments changes every hash value,
        // which matters for any hash-based collection already holding instances.
        return Objects.hash(
                type, description, centigrade, timeZone, parentCityCode, sunrise, sunset, cityCode,
                country, degree, district);
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDegree() {
        return degree;
    }

    public void setCentigrade(String centigrade) {
        this.centigrade = centigrade;
    }

    public void setTimeZone(String mTimeZone) {
        this.timeZone = mTimeZone;
    }

    public void setLocationResultCode(String locationResultCode) {
        this.locationResultCode = locationResultCode;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParentCityCode(String parentCityCode) {
        this.parentCityCode = parentCityCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }
}
