// Stand-in for the host platform's ApVersionInterface; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;

public interface ApVersionInterface {
    APStatusTP.APStatus getItemStatusVal();

    APSubStatusTP.APSubStatus getItemSubStatusVal();

    APStateTP.APState getVersionStateVal();

    ApVersionHeader getPreviousVersionHeader();
}
