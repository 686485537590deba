// Stand-in for the host platform's HandleChangeStatusOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class HandleChangeStatusOutput {
    public HandleChangeStatusOutput() {
    }
}
