// Stand-in for the host platform's OrderAdditionalInfo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

public class OrderAdditionalInfo extends mellano.oms.ocs.lib.OrderInfo {
    public OrderAdditionalInfo() {
    }
}
