/*
 * Mutable holder for one timer row, whose public fields mirror the timers table columns and are
 * read and written either directly or through getters and setters. toBundle copies the stored
 * columns into an Android Bundle under their column names, and equals, hashCode and toString
 * compare, hash and describe an entry by its field values.
 */
package app.timer2;

import android.os.Bundle;

import java.util.Objects;

/**
 * Bean for one timer entry.
 */

public class TimerData {

    public int id;
    public long duration = 0;

    public String description = null;
    public int flag = -1;
    public int selected = 0;
    public boolean checked = false;
    public String ring;
    public String ringName;

    public int index = -1;

    public String note = null;

    public TimerData() {
    }


    /**
     * Keys match the table's column names, including "_id"; checked, note and index are not
     * written to the Bundle.
     */
    public  Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("_id", id);
        bundle.putLong("duration", duration);
        bundle.putString("description", description);
        bundle.putInt("flag", flag);
        bundle.putInt("selected", selected);
        bundle.putString("ring", ring);
        bundle.putString("ringName", ringName);
        return bundle;

    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getChecked() {
        return checked;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Two entries are equal when id, duration, description, flag, selected, checked and ringName
     * all match; ring, note and index are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimerData other = (TimerData) obj;
        return id == other.id && duration == other.duration &&
                Objects.equals(description, other.description) &&
                flag == other.flag && selected == other.selected &&
                checked == other.checked && Objects.equals(ringName, other.ringName);
    }

    public String getRing() {
        return ring;
    }

    public String getRingName() {
        return ringName;
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, duration, description, ringName, selected, note, checked);
    }

    public int getId() {
        return this.id;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }


    public void setNote(String note) {
        this.note = note;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // The label "Index" prints the id field, not the index field.
        return "Index:" + id + ", Duration:" + duration
                + ", Description:" + description + ", Flag:" + flag + ", selected:" + selected
                + ", mIsCheckBox:" + checked + ", mRing:" + ring
                + ", mRingName:" + ringName;
    }

}
