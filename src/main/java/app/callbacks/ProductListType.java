package app.callbacks;

import java.util.ArrayList;

import app.json.TypeCapture;

import models.StoredItem;

// Captures the generic type ArrayList<StoredItem> for JSON conversion.
public class ProductListType extends TypeCapture<ArrayList<StoredItem>> {
    /**
     * The loader argument is neither stored nor used. The subclass exists only to keep the generic
     * type at runtime.
     */
    public ProductListType(ConfigLoader loader) {}
}
