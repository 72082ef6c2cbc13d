package physics;

/**
 * A 2x2 matrix stored by columns: first holds column zero and second holds column one.
 */
public class Matrix2 {
    public final Vector2 first;
    public final Vector2 second;

    public Matrix2() {
        this.first = new Vector2();
        this.second = new Vector2();
    }

    final public static void multiply(Matrix2 m, Vector2 v, Vector2 result) {
        // Result may be the same object as v, because both components of v are read before
        // either component of result is written.
        float x = (m.first.x * v.x) + (m.second.x * v.y);
        result.y = (m.first.y * v.x) + (m.second.y * v.y);
        result.x = x;
    }

    /**
     * Inverts this matrix in place; a singular matrix becomes all zeros.
     */
    public final Matrix2 invert() {
        float m00 = this.first.x;
        float m01 = this.second.x;
        float m10 = this.first.y;
        float m11 = this.second.y;
        float det = (m00 * m11) - (m01 * m10);
        // Skipping the division leaves det at zero, so every entry becomes zero instead of
        // infinity.
        if (det != 0.0f) {
            det = 1.0f / det;
        }
        this.first.x = m11 * det;
        this.second.x = (-det) * m01;
        this.first.y = (-det) * m10;
        this.second.y = det * m00;
        return this;
    }
}
