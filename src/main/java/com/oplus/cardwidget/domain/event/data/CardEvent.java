/*
 * Abstract base for card events, holding a source string and three long times for when the event
 * was generated, saved and consumed. All accessors are final, so subclasses add fields but cannot
 * change these.
 */
package com.oplus.cardwidget.domain.event.data;

public abstract class CardEvent {

    /**
     * Until a setter runs, the source stays null and each time stays 0.
     */
    private String source;
    private long genTime;

    private long saveTime;
    private long consumeTime;

    public final long getConsumeTime() {
        return consumeTime;
    }

    public final long getGenTime() {
        return genTime;
    }

    public final long getSaveTime() {
        return saveTime;
    }

    public final String getSource() {
        return source;
    }

    public final void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    public final void setGenTime(long genTime) {
        this.genTime = genTime;
    }

    public final void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
