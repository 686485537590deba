// Stand-in for the host platform's SnCriteria; derived from this project's calls.
package mellano.oms.osact.osswitch;

import mellano.oms.infra.IlEntity;

public class SnCriteria extends IlEntity {
    public void setCategory(String arg0) {
    }

    public void setPageSize(int arg0) {
    }
}
