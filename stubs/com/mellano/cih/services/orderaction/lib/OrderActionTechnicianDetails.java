// Stand-in for the host platform's OrderActionTechnicianDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionTechnicianDetails {
    public OrderActionTechnicianDetails() {
    }
}
