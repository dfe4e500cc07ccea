package io.swagger.client.model;

import com.google.gson.JsonObject;

import java.util.List;

/** The backend's start-up configuration. */
public class InitialDataConfigDto {
    /** Settings per integration name, as model.FeatureFlags reads them. */
    public JsonObject integrations;
    public List<CategoryDto> categories;
}
