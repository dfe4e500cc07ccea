package model;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.TypeCapture;

/** The Gson type of the "country_specific_defaults" setting, in b. */
public class CountryDefaultsType extends TypeCapture<ArrayList<CountryDefault>> {
    public final Type b = type;
}
