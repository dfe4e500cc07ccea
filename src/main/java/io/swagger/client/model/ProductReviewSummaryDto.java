/*
 * Holds a product's average rating as a BigDecimal and its review count as a boxed Long; either
 * can be null.
 */
package io.swagger.client.model;

import java.math.BigDecimal;

/** Rating summary of one product. */
public class ProductReviewSummaryDto {
    private BigDecimal averageRating;
    private Long reviewCount;

    public BigDecimal getAverageRating() {
        return averageRating;
    }

    public Long getReviewCount() {
        return reviewCount;
    }
}
