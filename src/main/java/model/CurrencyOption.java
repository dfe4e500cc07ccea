/*
 * Gson reads the currency from currency_code and reads the nested countries list. Each Country
 * takes its code from country_code, and countries stays null when the JSON omits it.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One entry of the multi-currency "currency_options" setting: a currency and its countries. */
public class CurrencyOption {
    @SerializedName("currency_code")
    public String currencyCode;
    public List<Country> countries;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public static class Country {
        @SerializedName("country_code")
        public String countryCode;

        public String getCountryCode() {
            return countryCode;
        }
    }
}
