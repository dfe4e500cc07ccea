package app.tasks;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Receives one finished product page: the products, the cursor of the last one, their count and
 * whether more pages follow. Some failures pass four nulls.
 */
public interface ProductsCallback {
    void onProductsLoaded(@Nullable List<?> products, @Nullable String cursor, @Nullable Integer count,
            @Nullable Boolean hasNext);
}
