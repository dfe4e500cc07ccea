package model;

/** A product's review summary. */
public class ReviewSummary {
    public float averageRating;
    public Long reviewCount;
}
