/*
 * Builder chooses its backend once, in its constructor, and each setter forwards to whichever
 * inner builder was created, so one of the two is set and the other stays null. build() fills only
 * the matching field of the new effect and leaves the other null, so code reading an effect has to
 * check which field is set.
 */
package com.heytap.addon.os;

import compat.OsVersionChecker;

/**
 * One linear-motor vibration, built once for the OS in use: the effect of the current OS SDK
 * (mWaveformEffect) or of the older one (mEffect), the same pairing as LinearmotorVibrator.
 * The EFFECT_ types are the values that alarms store as their vibrate type.
 */
public class WaveformEffect {

    public static final int EFFECT_WEAK_SHORT_VIBRATE_ONCE = 2;
    public static final int EFFECT_WEAKEST_SHORT_VIBRATE_ONCE = 3;

    public static final int EFFECT_RINGTONE_NOVIBRATE = 60;
    public static final int EFFECT_VIBRATE_WITH_RINGTONE = 61;
    public static final int EFFECT_NOTIFICATION_SYMPHONIC = 62;
    public static final int EFFECT_NOTIFICATION_STREAK = 63;
    public static final int EFFECT_NOTIFICATION_HEARTBEAT = 64;
    public static final int EFFECT_NOTIFICATION_REMIND = 65;
    public static final int EFFECT_NOTIFICATION_RAPID = 66;

    /**
     * Builder.build sets this on the Oplus path and leaves it null on the other.
     */
    com.oplus.os.WaveformEffect mWaveformEffect;
    /**
     * Builder.build sets this on the older path, where mWaveformEffect stays null.
     */
    com.oppo.os.WaveformEffect mEffect;

    public static class Builder {
        private com.oplus.os.WaveformEffect.Builder mOplusBuilder;
        private com.oppo.os.WaveformEffect.Builder mOppoBuilder;

        /**
         * The OS check runs only here; the setters never repeat it and rely on which builder is
         * non-null.
         */
        public Builder() {
            if (OsVersionChecker.isOplusOs()) {
                mOplusBuilder = new com.oplus.os.WaveformEffect.Builder();
            } else {
                mOppoBuilder = new com.oppo.os.WaveformEffect.Builder();
            }
        }

        public Builder setEffectType(int type) {
            // A non-null mOplusBuilder stands for the OS choice made in the constructor; every
            // setter below tests it the same way.
            if (mOplusBuilder != null) {
                mOplusBuilder.setEffectType(type);
            } else {
                mOppoBuilder.setEffectType(type);
            }
            return this;
        }

        public Builder setEffectLoop(boolean loop) {
            if (mOplusBuilder != null) {
                mOplusBuilder.setEffectLoop(loop);
            } else {
                mOppoBuilder.setEffectLoop(loop);
            }
            return this;
        }

        public Builder setUsageHint(int usageHint) {
            if (mOplusBuilder != null) {
                mOplusBuilder.setUsageHint(usageHint);
            } else {
                mOppoBuilder.setUsageHint(usageHint);
            }
            return this;
        }

        public Builder setRingtoneVibrateType(int type) {
            if (mOplusBuilder != null) {
                mOplusBuilder.setRingtoneVibrateType(type);
            } else {
                mOppoBuilder.setRingtoneVibrateType(type);
            }
            return this;
        }

        public Builder setIsRingtoneCustomized(boolean customized) {
            if (mOplusBuilder != null) {
                mOplusBuilder.setIsRingtoneCustomized(customized);
            } else {
                mOppoBuilder.setIsRingtoneCustomized(customized);
            }
            return this;
        }

        public Builder setRingtoneFilePath(String path) {
            if (mOplusBuilder != null) {
                mOplusBuilder.setRingtoneFilePath(path);
            } else {
                mOppoBuilder.setRingtoneFilePath(path);
            }
            return this;
        }

        /**
         * Each call returns a new WaveformEffect that wraps one effect built by the chosen
         * platform builder.
         */
        public WaveformEffect build() {
            WaveformEffect effect = new WaveformEffect();
            if (mOplusBuilder != null) {
                effect.mWaveformEffect = mOplusBuilder.build();
            } else {
                effect.mEffect = mOppoBuilder.build();
            }
            return effect;
        }
    }
}
