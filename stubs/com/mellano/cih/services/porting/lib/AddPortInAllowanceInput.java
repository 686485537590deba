// Stand-in for the host platform's AddPortInAllowanceInput; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

public class AddPortInAllowanceInput {
    private AddPortInAllowanceData[] portInAllowanceDataX9;

    public AddPortInAllowanceData[] getPortInAllowanceDataX9() {
        return portInAllowanceDataX9;
    }
}
