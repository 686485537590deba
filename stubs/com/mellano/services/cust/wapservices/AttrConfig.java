// Stand-in for the host platform's AttrConfig; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class AttrConfig {
    private Object customer_Owner_IndicationX9;

    public Object getCustomer_Owner_IndicationX9() {
        return customer_Owner_IndicationX9;
    }

    private Object iCCIDX9;

    public Object getICCIDX9() {
        return iCCIDX9;
    }

    private Object iMEIX9;

    public Object getIMEIX9() {
        return iMEIX9;
    }

    private Object mSISDNX9;

    public Object getMSISDNX9() {
        return mSISDNX9;
    }

    private Object makeX9;

    public Object getMakeX9() {
        return makeX9;
    }

    private Object modelX9;

    public Object getModelX9() {
        return modelX9;
    }

    private Object nIPX9;

    public Object getNIPX9() {
        return nIPX9;
    }

    private Object number_Original_TypeX9;

    public Object getNumber_Original_TypeX9() {
        return number_Original_TypeX9;
    }

    private Object pIN_ProviderX9;

    public Object getPIN_ProviderX9() {
        return pIN_ProviderX9;
    }

    private Object ported_NumberX9;

    public Object getPorted_NumberX9() {
        return ported_NumberX9;
    }

    private Object sKUX9;

    public Object getSKUX9() {
        return sKUX9;
    }
}
