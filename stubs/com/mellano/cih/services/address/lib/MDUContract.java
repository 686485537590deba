// Stand-in for the host platform's MDUContract; derived from this project's calls.
package com.mellano.cih.services.address.lib;

public class MDUContract {
    public MDUContract() {
    }

    private String mDUDescriptionX2;

    public void setMDUDescriptionX2(String arg0) {
        mDUDescriptionX2 = arg0;
    }
}
