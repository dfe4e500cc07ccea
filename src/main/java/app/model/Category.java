package app.model;

/** Element type of CategoryTypeToken, filled by Gson; no field of it is read in the app. */
public class Category {
}
