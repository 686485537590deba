// Stand-in for the host platform's OrderOperationTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.epi.domains.EncodedStringType;

public class OrderOperationTP {
    public OrderOperationTP() {
    }

    public <T extends EncodedStringType.EncodedString> T findByCode(String arg0) {
        return null;
    }
}
