package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * Shared SDO class of the PerformBiometricChecks activity (returned by its getSharedSdoClass).
 * The activity's callers read no member of it.
 */
public class PerformBiometricChecksSDO {

    public PerformBiometricChecksSDO() {
    }
}
