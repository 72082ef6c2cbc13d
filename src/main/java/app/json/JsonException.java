/*
 * Unchecked exception that carries an optional, possibly null, message.
 */
package app.json;

import androidx.annotation.Nullable;

public final class JsonException extends RuntimeException {

    public JsonException(@Nullable String message) {
        super(message);
    }

}
