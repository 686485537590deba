// Stand-in for the host platform's XMduAddContractVwVo; derived from this project's calls.
package com.clarify.xvo;

public class XMduAddContractVwVo {
    private Object xAgreementType;

    public Object getXAgreementType() {
        return xAgreementType;
    }

    private Object xAnalogTier;

    public Object getXAnalogTier() {
        return xAnalogTier;
    }

    private Object xContractId;

    public Object getXContractId() {
        return xContractId;
    }

    private Object xDescription;

    public Object getXDescription() {
        return xDescription;
    }

    private Object xEligCode;

    public Object getXEligCode() {
        return xEligCode;
    }

    private Object xLob;

    public Object getXLob() {
        return xLob;
    }

    private Object xValidityEnd;

    public Object getXValidityEnd() {
        return xValidityEnd;
    }

    private Object xValidityStart;

    public Object getXValidityStart() {
        return xValidityStart;
    }
}
