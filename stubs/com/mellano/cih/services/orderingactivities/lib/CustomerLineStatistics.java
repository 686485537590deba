// Stand-in for the host platform's CustomerLineStatistics; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CustomerLineStatistics {
    public CustomerLineStatistics() {
    }
}
