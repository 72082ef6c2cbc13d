/*
 * Mutable 2D float vector whose operations change this instance in place and return it for
 * chaining, with setZero as the one exception. For example, v.copy(a).subtract(b).scale(0.5f)
 * leaves half of a minus b in v without allocating. The receiver may also be the argument:
 * v.add(v) doubles v, and v.subtract(v) zeroes it.
 */
package physics;

public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
        this(0.0f, 0.0f);
    }

    public Vector2(float newX, float newY) {
        this.x = newX;
        this.y = newY;
    }

    public final Vector2 add(Vector2 v2) {
        this.x += v2.x;
        this.y += v2.y;
        return this;
    }

    public final Vector2 scale(float factor) {
        this.x *= factor;
        this.y *= factor;
        return this;
    }

    public final Vector2 negate() {
        this.x = -this.x;
        this.y = -this.y;
        return this;
    }

    public final Vector2 set(float newX, float newY) {
        this.x = newX;
        this.y = newY;
        return this;
    }

    public final Vector2 copy(Vector2 v2) {
        this.x = v2.x;
        this.y = v2.y;
        return this;
    }

    public final void setZero() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public final Vector2 subtract(Vector2 v2) {
        this.x -= v2.x;
        this.y -= v2.y;
        return this;
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }
}
