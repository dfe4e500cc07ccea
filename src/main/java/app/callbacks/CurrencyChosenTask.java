package app.callbacks;

import app.callbacks.StartupLoader;

/** After a currency was chosen: keeps the shop's default currency and ends the currency step. */
public final class CurrencyChosenTask implements Runnable {
    public final StartupLoader loader;
    public final String defaultCurrency;

    public CurrencyChosenTask(StartupLoader loader, String defaultCurrency) {
        this.loader = loader;
        this.defaultCurrency = defaultCurrency;
    }

    @Override
    public void run() {
        loader.baseCurrency = defaultCurrency;
        loader.continueAfterCurrency();
    }
}
