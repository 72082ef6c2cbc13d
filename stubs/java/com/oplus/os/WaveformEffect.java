/*
 * Stand-in for the OS SDK's com.oplus.os.WaveformEffect: the description of one linear-motor
 * vibration (effect type, loop, usage, the ringtone it follows). The motor is a device and is
 * not rebuilt; the effect only holds what the app sets.
 */
package com.oplus.os;

public class WaveformEffect {
    private int mEffectType;
    private boolean mEffectLoop;
    private int mUsageHint;
    private int mRingtoneVibrateType;
    private boolean mRingtoneCustomized;
    private String mRingtoneFilePath;

    public int getEffectType() {
        return mEffectType;
    }

    public boolean getEffectLoop() {
        return mEffectLoop;
    }

    public int getUsageHint() {
        return mUsageHint;
    }

    public int getRingtoneVibrateType() {
        return mRingtoneVibrateType;
    }

    public boolean isRingtoneCustomized() {
        return mRingtoneCustomized;
    }

    public String getRingtoneFilePath() {
        return mRingtoneFilePath;
    }

    public static class Builder {
        private final WaveformEffect mEffect = new WaveformEffect();

        public Builder setEffectType(int type) {
            mEffect.mEffectType = type;
            return this;
        }

        public Builder setEffectLoop(boolean loop) {
            mEffect.mEffectLoop = loop;
            return this;
        }

        public Builder setUsageHint(int usageHint) {
            mEffect.mUsageHint = usageHint;
            return this;
        }

        public Builder setRingtoneVibrateType(int type) {
            mEffect.mRingtoneVibrateType = type;
            return this;
        }

        public Builder setIsRingtoneCustomized(boolean customized) {
            mEffect.mRingtoneCustomized = customized;
            return this;
        }

        public Builder setRingtoneFilePath(String path) {
            mEffect.mRingtoneFilePath = path;
            return this;
        }

        public WaveformEffect build() {
            return mEffect;
        }
    }
}
