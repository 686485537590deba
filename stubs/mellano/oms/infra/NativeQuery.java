// Stand-in for the host platform's NativeQuery; derived from this project's calls.
package mellano.oms.infra;

import mellano.epi.datamanager.DataMap;

public class NativeQuery extends IlQuery {
    public void addAttribute(String arg0) {
    }

    public void addColumn(String arg0) {
    }

    public void addCondition(String arg0) {
    }

    public void addTableName(String arg0) {
    }

    private boolean useBindVariables;

    public void setUseBindVariables(boolean arg0) {
        useBindVariables = arg0;
    }

    private DataMap dataMap;

    public void setdataMap(DataMap arg0) {
        dataMap = arg0;
    }

    private String orderBy;

    public void setorderBy(String arg0) {
        orderBy = arg0;
    }
}
