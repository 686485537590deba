/*
 * Carries extra inputs for internal order creation on top of CreateOrderInternalInput: a migration
 * indicator, a collection agency code, an upgrade-equipment flag, a port-out map, and an
 * installation fee and address. Each value sits in its own field behind a plain getter and setter,
 * with no validation or checks between fields.
 */
package mellano.oms.cust.ocs.lib;

import mellano.oms.ocs.lib.CreateOrderInternalInput;

import java.util.HashMap;

public class CreateOrderInternalInputImpl extends CreateOrderInternalInput{
        // attribute to store migration indicator
      private String mDeMigrationIndicator;

    public String getmDeMigrationIndicator() {
        return mDeMigrationIndicator;
    }

    public void setmDeMigrationIndicator(String pDeMigrationIndicator) {
        mDeMigrationIndicator = pDeMigrationIndicator;
    }
    
    /**
     * Read and written through getAgencyCode and setAgencyCode, not through accessors named after
     * the field.
     */
    private String collectionAgencyCode;

    public String getAgencyCode() {
        return collectionAgencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.collectionAgencyCode = agencyCode;
    }
    
    /**
     * Defaults to false, so isUpgradeEquipProvide reports false until setUpgradeEquipProvide(true)
     * is called.
     */
    private boolean mIsUpgradeEquipProvide = false;

    public void setUpgradeEquipProvide(boolean upgradeEquipProvide) {
        this.mIsUpgradeEquipProvide = upgradeEquipProvide;
    }

    public boolean isUpgradeEquipProvide() {
        return mIsUpgradeEquipProvide;
    }
    
    /**
     * Raw HashMap with no key or value types; the setter stores the caller's map reference itself,
     * so later changes to that map show through the getter.
     */
    private HashMap portOutMap;

    public HashMap getPortOutMap() {
        return portOutMap;
    }

    public void setPortOutMap(HashMap portOutMap) {
        this.portOutMap = portOutMap;
    }
    
    /**
     * Kept as a String exactly as given; nothing here parses or checks it as a number.
     */
    private String installationFee;
    
    public String getInstallationFee() {
        return installationFee;
    }

    public void setInstallationFee(String pInstallationFee) {
        installationFee = pInstallationFee;
    }
    private String installationAddress;
    
    public String getInstallationAddress() {
        return installationAddress;
    }

    public void setInstallationAddress(String pInstallationAddress) {
        installationAddress = pInstallationAddress;
    }
}
