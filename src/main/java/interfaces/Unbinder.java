package interfaces;

/**
 * An adapter for unbinding view(s) or resources bound to {@link android.app.Activity activities}, {@link
 * android.view.View views}, etc.
 */
public interface Unbinder {
    /**
     * An {@link Unbinder} that does nothing.
     */
    Unbinder EMPTY = new Unbinder() {
        // Shared no-op instance. unbind may be called on it any number of times.
        @Override
        public void unbind() {
        }
    };

    /**
     * The action performed to unbind the object(s) this {@link Unbinder} was created for.
     */
    void unbind();
}
