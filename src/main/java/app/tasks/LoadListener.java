package app.tasks;

/** The error listener of a StartupLoader. */
public interface LoadListener extends ConfigErrorListener {
}
