// Stand-in for the host platform's OrderAdditionalInfo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

public class OrderAdditionalInfo {
    public OrderAdditionalInfo() {
    }
}
