/*
 * Subclasses TypeCapture to capture the generic type ArrayList of Category.
 */
package app.callbacks;

import java.util.ArrayList;

import app.json.TypeCapture;
import app.model.Category;

public class CategoryTypeToken extends TypeCapture<ArrayList<Category>> {
}
