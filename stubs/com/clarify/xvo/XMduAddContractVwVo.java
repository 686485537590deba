// Stand-in for the host platform's XMduAddContractVwVo; derived from this project's calls.
package com.clarify.xvo;

public class XMduAddContractVwVo {
    public Object getXAgreementType() {
        return null;
    }

    public Object getXAnalogTier() {
        return null;
    }

    public Object getXContractId() {
        return null;
    }

    public Object getXDescription() {
        return null;
    }

    public Object getXEligCode() {
        return null;
    }

    public Object getXLob() {
        return null;
    }

    public Object getXValidityEnd() {
        return null;
    }

    public Object getXValidityStart() {
        return null;
    }
}
