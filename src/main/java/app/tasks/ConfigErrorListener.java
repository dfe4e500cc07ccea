package app.tasks;

/** Told when a start-up load step fails; {@code retry} runs the step again. */
public interface ConfigErrorListener {
    void onConfigError(Object loader, Exception error, int code, Runnable retry);
}
