package app.tasks;

/** The error listener of a ShopifyHelper. */
public interface RequestListener extends ConfigErrorListener {
}
