package models;

/** A review sort option as cached in the "reviewSortJson" preference. */
public class ReviewSortOption {
    public String name;
}
