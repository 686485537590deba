// Stand-in for the host platform's OrderOperationTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.epi.domains.EncodedStringType;

public class OrderOperationTP {
    public OrderOperationTP() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return EncodedStringType.EncodedString.class;
    }

    public <T extends EncodedStringType.EncodedString> T findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }
}
