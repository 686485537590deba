// Stand-in for the host platform's NegotiateInstallationAddressSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NegotiateInstallationAddressSDO {
}
