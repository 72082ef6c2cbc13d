// Stand-in for the weather service SDK's weather record of a city.
package com.oplus.weatherservicesdk.model;

public class SecureSettingsData {
    public String cityCode;
    public String parentCityCode;
    public String cityNameLocal;
    public String cityNameEn;
    public String timeZone;
    public String temp;
    public String tempUnit;
    public int weatherType;
    public String weatherDesc;
    public int locationResultCode;
    public long sunriseTime;
    public long sunsetTime;
}
