// Stand-in for the host platform's TransformationTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.epi.util.RE;

public class TransformationTypeTP {
    public static RE RE;
}
