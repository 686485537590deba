// Stand-in for the host platform's AddressInfoDetails; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

public class AddressInfoDetails {
    public AddressInfoDetails() {
    }
}
