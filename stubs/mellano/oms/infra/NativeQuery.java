// Stand-in for the host platform's NativeQuery; derived from this project's calls.
package mellano.oms.infra;

import mellano.epi.datamanager.DataMap;

public class NativeQuery extends IlQuery {
    public void addAttribute(String arg0) {
    }

    public void addColumn(String arg0) {
    }

    /**
     * A condition over the columns of the query's table (its leading table alias dropped): one comparing a column with %s
     * filters that column by the next parameter added; another joins the query's where clause.
     */
    public void addCondition(String arg0) {
        String condition = arg0.trim().replaceFirst("^\\w+\\.(?=\\w)", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)\\s*(=|<>|<=|>=|<|>)\\s*%s").matcher(condition);
        if (m.matches()) {
            namedColumns = java.util.Arrays.copyOf(namedColumns, namedColumns.length + 1);
            namedColumns[namedColumns.length - 1] = m.group(1) + (m.group(2).equals("=") ? "" : m.group(2));
        } else setwhereClause(getwhereClause() == null ? condition : getwhereClause() + " AND " + condition);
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

    public void setorderBy(String arg0) {
        orderBy = arg0;
    }
}
