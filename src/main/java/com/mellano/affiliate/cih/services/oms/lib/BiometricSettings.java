package com.mellano.affiliate.cih.services.oms.lib;

/**
 * Biometric settings sent with the order: user authenticated, device malfunction and the
 * malfunction bypass indicator (0 not required, 1 optional, 2 required).
 * Plain holder; no value is validated or given a default.
 */
public class BiometricSettings {

    private boolean isUserAuthenticated;
    private boolean isDeviceMalfunction;
    private int isMalfunctionBypassAllowed;

    public BiometricSettings() {
    }

    public boolean getIsUserAuthenticatedX11() {
        return isUserAuthenticated;
    }

    public void setIsUserAuthenticatedX11(boolean isUserAuthenticated) {
        this.isUserAuthenticated = isUserAuthenticated;
    }

    public boolean isIsDeviceMalfunctionX11() {
        return isDeviceMalfunction;
    }

    public void setIsDeviceMalfunctionX11(boolean isDeviceMalfunction) {
        this.isDeviceMalfunction = isDeviceMalfunction;
    }

    public int getIsMalfunctionBypassAllowedX11() {
        return isMalfunctionBypassAllowed;
    }

    public void setIsMalfunctionBypassAllowedX11(int isMalfunctionBypassAllowed) {
        this.isMalfunctionBypassAllowed = isMalfunctionBypassAllowed;
    }
}
