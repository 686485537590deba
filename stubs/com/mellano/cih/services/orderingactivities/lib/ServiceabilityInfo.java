// Stand-in for the host platform's ServiceabilityInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ServiceabilityInfo {
    public ServiceabilityInfo() {
    }
}
