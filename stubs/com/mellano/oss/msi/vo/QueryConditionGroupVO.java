// Stand-in for the host platform's QueryConditionGroupVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class QueryConditionGroupVO {
    public QueryConditionGroupVO() {
    }

    private QueryConditionVO[] conditions;

    public void setConditions(QueryConditionVO[] arg0) {
        conditions = arg0;
    }

    private int groupOperator;

    public void setGroupOperator(int arg0) {
        groupOperator = arg0;
    }
}
