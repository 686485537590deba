// Stand-in for the host platform's WomServicesRequestTechnicianRequiredResults; derived from this project's calls.
package com.mellano.services.cust.appointment;

public class WomServicesRequestTechnicianRequiredResults {
}
