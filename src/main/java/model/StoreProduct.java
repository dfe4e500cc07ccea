package model;

/** A product fetched by id in a batch (ProductBatchResultTask); it is kept as any product is. */
public class StoreProduct extends app.models.Product {
}
