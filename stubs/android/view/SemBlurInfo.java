// Stand-in for the device maker's framework class of this name: only the members this app calls.
package android.view;

/** How a view's background is blurred; the getters serve the semSetBlurInfo stand-in. */
public class SemBlurInfo {
    private final int radius;
    private final Integer backgroundColor;
    private final float backgroundCornerRadius;

    private SemBlurInfo(Builder builder) {
        radius = builder.radius;
        backgroundColor = builder.backgroundColor;
        backgroundCornerRadius = builder.backgroundCornerRadius;
    }

    public int getRadius() {
        return radius;
    }

    /** Null when no background color was set. */
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public float getBackgroundCornerRadius() {
        return backgroundCornerRadius;
    }

    public static class Builder {
        private final int blurMode;
        private int radius;
        private Integer backgroundColor;
        private float backgroundCornerRadius;

        public Builder(int blurMode) {
            this.blurMode = blurMode;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setBackgroundCornerRadius(float radius) {
            this.backgroundCornerRadius = radius;
            return this;
        }

        public SemBlurInfo build() {
            return new SemBlurInfo(this);
        }
    }
}
