/*
 * Mutable holder for one city row of the world clock. CityUtils fills the row id, city id, name,
 * country, timezone and sort order from the cities provider. selected, offset, flag and flag2 are
 * reached only through their accessors.
 */
package app.worldclock;

public final class City {

    public int id;

    public String cityName;
    public String timezone;
    public int sortOrder; //< 排序号,数字越小排列越前面
    public int cityId;
    public String country;
    public boolean selected;
    public int offset;
    public int flag2;
    public int flag;

    public int getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public int getOffset() {
        return offset;
    }

    public int getFlag2() {
        return flag2;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public boolean equals(Object o) {
        // Two cities are equal exactly when their row ids match. Name, timezone and every other
        // field are ignored.
        return !(o == null || !(o instanceof City) || id != ((City) o).id);
    }

    public String getCityName() {
        return cityName;
    }

    public int getId() {
        return id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public int hashCode() {
        // Hashes only the row id plus the constant 527, so cities that are equal under equals hash
        // alike.
        return id + 17 * 31;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setFlag2(int flag2) {
        this.flag2 = flag2;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // Debug text that shows the row id, city id, name, timezone and sort order.
        return "City: [" + id + "]: "
                + "CityId: " + cityId
                + ", CityName: " + cityName
                + ", timezone: " + timezone
                + ", sortpos: " + sortOrder;
    }
}
