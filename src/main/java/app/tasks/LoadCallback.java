package app.tasks;

/** Told the status of a startup step; "OK" means it succeeded. */
public interface LoadCallback {
    void onStatus(Object status);
}
