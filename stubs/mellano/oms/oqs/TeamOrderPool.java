// Stand-in for the host platform's TeamOrderPool; derived from this project's calls.
package mellano.oms.oqs;

import mellano.oms.apqs.QsEntity;

public class TeamOrderPool extends QsEntity {
    public TeamOrderPool() {
    }
}
