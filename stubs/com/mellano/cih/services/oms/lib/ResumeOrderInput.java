// Stand-in for the host platform's ResumeOrderInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class ResumeOrderInput {
    /** The order to resume. */
    private com.mellano.cih.services.order.lib.OrderID orderID;

    public com.mellano.cih.services.order.lib.OrderID getOrderID() {
        return orderID;
    }

    private Object biometricSettingX11;

    public <T> T getBiometricSettingX11() {
        return (T) biometricSettingX11;
    }

    private boolean biometricSettingsNotRequiredX11;

    public boolean isBiometricSettingsNotRequiredX11() {
        return biometricSettingsNotRequiredX11;
    }
}
