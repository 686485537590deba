// Stand-in for the host platform's GenerateDocumentContractOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GenerateDocumentContractOutput {
    public GenerateDocumentContractOutput() {
    }

    private String contractIDX9;

    public void setContractIDX9(String arg0) {
        contractIDX9 = arg0;
    }

    private String m_ErrorCodeX9;

    public void setM_ErrorCodeX9(String arg0) {
        m_ErrorCodeX9 = arg0;
    }
}
