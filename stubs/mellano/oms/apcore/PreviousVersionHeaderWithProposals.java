// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApVersion.getPreviousVersionHeaderWithProposals(...); derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.infra.domains.APSubStatusTP;

public class PreviousVersionHeaderWithProposals {
    private APSubStatusTP.APSubStatus itemSubStatusVal;

    public APSubStatusTP.APSubStatus getItemSubStatusVal() {
        return itemSubStatusVal;
    }
}
