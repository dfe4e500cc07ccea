// A small stand-in for the Matomo tracker's QueryParams (not the real library).
package wd;

public enum b_2 {
    VISIT_SCOPE_CUSTOM_VARIABLES
}
