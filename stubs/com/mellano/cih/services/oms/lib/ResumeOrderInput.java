// Stand-in for the host platform's ResumeOrderInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class ResumeOrderInput {
    public <T> T getBiometricSettingX11() {
        return null;
    }

    public boolean isBiometricSettingsNotRequiredX11() {
        return false;
    }
}
