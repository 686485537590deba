// Stand-in for the host platform's SnCriteria; derived from this project's calls.
package mellano.oms.osact.osswitch;

import mellano.oms.infra.IlEntity;

public class SnCriteria extends IlEntity {
    private String category;

    public void setCategory(String arg0) {
        category = arg0;
    }

    private int pageSize;

    public void setPageSize(int arg0) {
        pageSize = arg0;
    }
}
