// Stand-in for the host platform's GetAPInformationInput; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

public class GetAPInformationInput {
    private String serviceIDX9;

    public String getServiceIDX9() {
        return serviceIDX9;
    }
}
