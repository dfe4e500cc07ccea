/*
 * Pairs a country code with its default currency code; Gson fills both fields from the snake_case
 * keys.
 */
package model;

import com.google.gson.annotations.SerializedName;

/** One entry of the multi-currency "country_specific_defaults" setting. */
public class CountryDefault {
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("currency_code")
    public String currencyCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
