/*
 * Subclass of Paint that passes every setAlpha argument through NumberClamp.clamp(a, 0, 255) and
 * ignores setTextLocales. Its extra constructors also install a PorterDuffXfermode built from the
 * given composite mode.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import util.NumberClamp;

public class ClampedPaint extends Paint {
    public ClampedPaint() {
        super();
    }

    public ClampedPaint(final int flags) {
        super(flags);
    }

    public ClampedPaint(final PorterDuff.Mode compositeMode) {
        setXfermode(new PorterDuffXfermode(compositeMode));
    }

    public ClampedPaint(final int flags, final PorterDuff.Mode compositeMode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(compositeMode));
    }

    @Override
    public void setAlpha(final int a) {
        // Example below R: with color 0x80FF0000 and a clamped value of 0x40, the low 24 bits are
        // kept and the color becomes 0x40FF0000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            // Below R the alpha is written into the top byte of the color directly
            setColor((getColor() & 0x00ffffff) | (NumberClamp.clamp(a, 0, 255) << 24));
        else
            super.setAlpha(NumberClamp.clamp(a, 0, 255));
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // Locale changes are ignored
    }
}
