// Stand-in for the host platform's GenerateDocumentContractOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GenerateDocumentContractOutput {
    public GenerateDocumentContractOutput() {
    }

    public void setContractIDX9(String arg0) {
    }

    public void setM_ErrorCodeX9(String arg0) {
    }
}
