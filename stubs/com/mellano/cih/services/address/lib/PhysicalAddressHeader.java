// Stand-in for the host platform's PhysicalAddressHeader; derived from this project's calls.
package com.mellano.cih.services.address.lib;

public class PhysicalAddressHeader {
    private PhysicalAddressID physicalAddressID;

    public PhysicalAddressID getPhysicalAddressID() {
        return physicalAddressID;
    }

    private MDUContract effectiveMDUContractX2;

    public void setEffectiveMDUContractX2(MDUContract arg0) {
        effectiveMDUContractX2 = arg0;
    }

    public void setPhysicalAddressID(PhysicalAddressID arg0) {
        physicalAddressID = arg0;
    }
}
