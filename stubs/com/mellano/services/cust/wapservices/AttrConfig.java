// Stand-in for the host platform's AttrConfig; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class AttrConfig {
    public Object getCustomer_Owner_IndicationX9() {
        return null;
    }

    public Object getICCIDX9() {
        return null;
    }

    public Object getIMEIX9() {
        return null;
    }

    public Object getMSISDNX9() {
        return null;
    }

    public Object getMakeX9() {
        return null;
    }

    public Object getModelX9() {
        return null;
    }

    public Object getNIPX9() {
        return null;
    }

    public Object getNumber_Original_TypeX9() {
        return null;
    }

    public Object getPIN_ProviderX9() {
        return null;
    }

    public Object getPorted_NumberX9() {
        return null;
    }

    public Object getSKUX9() {
        return null;
    }
}
