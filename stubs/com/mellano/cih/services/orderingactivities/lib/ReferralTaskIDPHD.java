// Stand-in for the host platform's ReferralTaskIDPHD; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReferralTaskIDPHD {
    public ReferralTaskIDPHD() {
    }
}
