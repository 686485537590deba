/*
 * Extends order resumption with biometric settings taken from the resume input.
 * setResumeOrderInput copies the settings object and the "not required" flag into fields. After
 * the base executeImpl runs, the settings are stored on the order unless the flag says they are
 * not required. The base result is returned in both cases.
 */
package mellano.oms.affiliate.cih.services.order;

import mellano.oms.affiliate.osact.general.BiometricValidationUtils;
import mellano.oms.cust.cih.services.order.ResumeOrderServiceImpl;
import mellano.oms.infra.ErrorCode;

import com.mellano.affiliate.cih.services.oms.lib.BiometricSettings;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.ResumeOrderInput;

public class ResumeOrderServiceAffiliate extends ResumeOrderServiceImpl{
    protected BiometricSettings m_biometricSettingsObj;
    protected boolean m_biometricSettingsNotRequired;
    
    public boolean isBiometricSettingsNotRequired() {
        return m_biometricSettingsNotRequired;
    }

    public void setBiometricSettingsNotRequiredFlag(boolean ibiometricSettingsNotRequired) {
        m_biometricSettingsNotRequired = ibiometricSettingsNotRequired;
    }

    public BiometricSettings getBiometricSettingsObj() {
        return m_biometricSettingsObj;
    }

    public void setBiometricSettingsObj(BiometricSettings iBiometricSettingsObj) {
        m_biometricSettingsObj = iBiometricSettingsObj;
    }
    
    /**
     * The biometric fields are filled here from the input's extension values, so this setter must
     * be called before executeImpl for them to hold anything.
     */
    @Override
    public void setResumeOrderInput(ResumeOrderInput iInput) {
        super.setResumeOrderInput(iInput);
        
        setBiometricSettingsObj(iInput.getBiometricSettingX11());    
        setBiometricSettingsNotRequiredFlag(iInput.isBiometricSettingsNotRequiredX11());       
    }

    @Override
    protected ErrorCode executeImpl() throws CihBaseException  {
        ErrorCode errorCode = super.executeImpl();
           
        // Storing happens after the base resume and whatever its result, using the order field
        // inherited from the base class.
        if(!isBiometricSettingsNotRequired())        
            BiometricValidationUtils.storeBiometricSettingsOnOrder(m_biometricSettingsObj, order) ;
        return errorCode;

    }
}
