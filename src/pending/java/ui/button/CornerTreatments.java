package ui.button;

import d2.a_2;
import d2.c_2;

// A holder that consolidates the four shape-appearance corners into a single record.
public final class CornerTreatments {

    // A corner size of zero.
    public static final a_2 ZERO_CORNER = new a_2(0.0f);

    public final c_2 topLeft;
    public final c_2 bottomLeft;
    public final c_2 bottomRight;
    public final c_2 topRight;

    // Stores the four corner sizes.
    public CornerTreatments(c_2 topLeftCorner, c_2 topRightCorner, c_2 bottomLeftCorner, c_2 bottomRightCorner) {
        this.topLeft = topLeftCorner;
        this.bottomLeft = bottomLeftCorner;
        this.bottomRight = bottomRightCorner;
        this.topRight = topRightCorner;
    }
}
