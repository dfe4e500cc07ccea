// A small stand-in for the Matomo tracker's QueryParams (not the real library).
package org.matomo.sdk;

public enum QueryParams {
    VISIT_SCOPE_CUSTOM_VARIABLES
}
