package r1;

import app.callbacks.StartupLoader;

/** After a currency was chosen: keeps the shop's default currency and ends the currency step. */
public final class b_2 implements Runnable {
    public final StartupLoader loader;
    public final String defaultCurrency;

    public b_2(StartupLoader loader, String defaultCurrency) {
        this.loader = loader;
        this.defaultCurrency = defaultCurrency;
    }

    @Override
    public void run() {
        loader.baseCurrency = defaultCurrency;
        loader.continueAfterCurrency();
    }
}
