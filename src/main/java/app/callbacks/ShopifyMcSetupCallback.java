/*
 * Drives two startup steps of StartupLoader. onStatus runs when multi-currency is on and the user
 * has not picked a currency. It chooses a currency for the device country, first from the
 * country-specific defaults setting, then from the country lists of the currency options. It then
 * continues through CurrencyChosenTask or continueAfterCurrency. onComplete moves past the product
 * load on success; on failure it reports a config error with a retry.
 */
package app.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import app.tasks.CountCallback;
import app.tasks.LoadCallback;
import app.tasks.LoadListener;
import model.CountryDefault;
import model.CountryDefaultsType;
import model.CurrencyOption;
import model.FeatureFlags;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public final class ShopifyMcSetupCallback implements CountCallback, LoadCallback {
    public final StartupLoader owner;

    /**
     * The int argument is not kept.
     */
    public ShopifyMcSetupCallback(StartupLoader owner, int i) {
        this.owner = owner;
    }

    @Override
    public void onStatus(Object result) {
        StartupLoader loader = this.owner;
        // Any status other than "OK" ends here without continuing the loader, and a null status
        // throws.
        if (result.equals("OK")) {
            if (!AppUtils.isCurrencySetupDisabled()) {
                if (FeatureFlags.isMultiCurrencyEnabled()) {
                    // If the user has already changed the currency, their choice is kept and
                    // detection is skipped.
                    if (!MatkitApplication.instance.preferences.getBoolean("shopneyMCChanged", false)) {
                        // An English locale is used so the upper-casing does not depend on the
                        // device locale.
                        String defaultcurr = FeatureFlags.getDefaultCurrency().toUpperCase(new Locale("en"));
                        String currentCountryCode = AppUtils.getCountryCode(MatkitApplication.instance);
                        String selectedCurr = "";
                        // With no country code, selectedCurr stays empty and the stored selection
                        // is removed below.
                        if (!TextUtils.isEmpty(currentCountryCode)) {
                            Locale locale = new Locale("en");
                            //Checking for currency in country specific object
                            Type type = new CountryDefaultsType().type;
                            Gson gson = new Gson();
                            // The setting is parsed from JSON with Gson into CountryDefault items,
                            // and a null result skips this lookup.
                            ArrayList<CountryDefault> countryDefaults = (ArrayList<CountryDefault>) gson.fromJson(FeatureFlags.getIntegrationSetting("shopneymc", "country_specific_defaults"), type);
                            String code = "";
                            if (countryDefaults != null) {
                                if (countryDefaults.size() > 0) {
                                    for (CountryDefault item : countryDefaults) {
                                        // Both codes are lower-cased before comparing, so "DE"
                                        // matches "de", and the first match wins.
                                        if (currentCountryCode.toLowerCase(locale).equals(item.getCountryCode().toLowerCase(locale))) {
                                            code = item.getCurrencyCode();
                                            break;
                                        }
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(code)) {
                                //if the country specific object has no matching currency,
                                //then we need to refer to the countries object to get the currency code
                                ArrayList<CurrencyOption> currencyOptions = FeatureFlags.getCurrencyOptions();
                                Locale locale2 = new Locale("en");
                                // The break only leaves the inner loop, so when several options
                                // list the country, the last one wins.
                                for (CurrencyOption item : currencyOptions) {
                                    if (item.getCountries() != null) {
                                        if (item.getCountries().size() > 0) {
                                            for (CurrencyOption.Country country : item.getCountries()) {
                                                if (currentCountryCode.toLowerCase(locale2).equals(country.getCountryCode().toLowerCase(locale2))) {
                                                    selectedCurr = item.getCurrencyCode();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                selectedCurr = code;
                            }
                        }
                        // When a currency is found, the loader continues through CurrencyChosenTask with the
                        // default currency. Otherwise the stored selection is removed first.
                        if (!TextUtils.isEmpty(selectedCurr)) {
                            FeatureFlags.setSelectedCurrency(selectedCurr);
                            StartupLoader.runTask(new CurrencyChosenTask(loader, defaultcurr));
                            return;
                        }
                        // commit() writes the removal synchronously before the loader continues.
                        MatkitApplication.instance.preferences.edit().remove("shopneyMCSelectedCurrencyCode").commit();
                        loader.continueAfterCurrency();
                        return;
                    }
                    loader.continueAfterCurrency();
                    return;
                }
            }
            loader.continueAfterCurrency();
        }
    }

    @Override
    public void onComplete(boolean result) {
        StartupLoader loader = this.owner;
        if (result) {
            // Clears the needProducts marker before the loader continues.
            if (loader.pendingTasks.contains("needProducts")) {
                loader.pendingTasks.remove("needProducts");
            }
            loader.continueAfterProducts();
            return;
        }
        // A blank Exception stands for the failure, because the boolean carries no detail.
        Exception exc = new Exception();
        LoadListener listener = loader.listener;
        // Without a listener the failure is not reported, and the loader does not continue.
        if (listener != null) {
            // The listener receives status 0 and a ConfigLoadRetry built from loader.loader.
            listener.onConfigError(loader, exc, 0, new ConfigLoadRetry(loader.loader));
        }
    }
}
