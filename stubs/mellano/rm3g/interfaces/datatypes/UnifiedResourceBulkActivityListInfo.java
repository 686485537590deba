// Stand-in for the host platform's UnifiedResourceBulkActivityListInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceBulkActivityListInfo {
    private UnifiedResourceActivityInfo[] listOfValues;

    public UnifiedResourceBulkActivityListInfo() {
    }

    public UnifiedResourceActivityInfo[] getListOfValues() {
        return listOfValues;
    }

    public void setListOfValues(UnifiedResourceActivityInfo[] arg0) {
        listOfValues = arg0;
    }

    private String processMode;

    public void setProcessMode(String arg0) {
        processMode = arg0;
    }
}
