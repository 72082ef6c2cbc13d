/*
 * Checked IOException subtype carrying an optional, possibly null, message for callers.
 */
package app.json;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class JsonIOException extends IOException {

    public JsonIOException(@Nullable String message) {
        super(message);
    }

}
