package app.models;

/** A product shown as a fast-action group; it is saved and translated as a product. */
public class FastActionGroup extends Product {
}
