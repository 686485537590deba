// Stand-in for the host platform's ServiceabilityCheckOutputData; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ServiceabilityCheckOutputData {
}
