package backend;

/**
 * The camera backend's shared types. Size is one width-height pair a camera reports for its
 * pictures or previews.
 */
public final class CameraBackend {

    public static final class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Size)) {
                return false;
            }
            Size size = (Size) o;
            return width == size.width && height == size.height;
        }

        @Override
        public int hashCode() {
            return (width * 31) + height;
        }
    }
}
