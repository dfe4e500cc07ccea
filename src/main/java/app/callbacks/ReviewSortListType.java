package app.callbacks;

import java.util.ArrayList;

import app.json.TypeCapture;

import models.ReviewSortOption;

// Captures the generic type ArrayList<ReviewSortOption> for JSON conversion.
public class ReviewSortListType extends TypeCapture<ArrayList<ReviewSortOption>> {
    /**
     * The loader argument is neither stored nor used. The subclass exists only to keep the generic
     * type at runtime.
     */
    public ReviewSortListType(ConfigLoader loader) {}
}
