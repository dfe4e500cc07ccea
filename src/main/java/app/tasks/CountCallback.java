package app.tasks;

/** Told once, with a flag, that a load or a save has finished. */
public interface CountCallback {
    void onComplete(boolean success);
}
