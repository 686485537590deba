// Stand-in for the host platform's PostPaidChannelID; derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class PostPaidChannelID {
    private String billingMasterId;

    public PostPaidChannelID() {
    }
}
