// Stand-in for the host platform's CRCustomerGlobalParamsInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import mellano.gen3g.exceptions.InvalidDataException;

public class CRCustomerGlobalParamsInfo {
    private ComplexAttributeInfo[] dynamicAttributeList;

    public void checkData() throws InvalidDataException {
    }

    public ComplexAttributeInfo[] getDynamicAttributeList() {
        return dynamicAttributeList;
    }

    private Long subscriberId;

    public Long getSubscriberId() {
        return subscriberId;
    }

    public void setDynamicAttributeList(ComplexAttributeInfo[] arg0) {
        dynamicAttributeList = arg0;
    }

    private long oldSubscriberId;

    public void setOldSubscriberId(long arg0) {
        oldSubscriberId = arg0;
    }
}
