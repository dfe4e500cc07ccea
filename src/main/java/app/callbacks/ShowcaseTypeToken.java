/*
 * Captures ArrayList of ShowcaseItemDto as a generic type; ConfigLoadTask reads its type field for
 * Gson.
 */
package app.callbacks;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

import app.json.TypeCapture;

public class ShowcaseTypeToken extends TypeCapture<ArrayList<ShowcaseItemDto>> {

    public ShowcaseTypeToken(ConfigLoader loader) {
    }
}
