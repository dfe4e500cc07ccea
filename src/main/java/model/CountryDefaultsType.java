package model;

import java.util.ArrayList;

import app.json.TypeCapture;

/** The Gson type of the "country_specific_defaults" setting, in type. */
public class CountryDefaultsType extends TypeCapture<ArrayList<CountryDefault>> {
}
