// Stand-in for the host platform's ServiceabilityCheckInputData; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ServiceabilityCheckInputData {
}
