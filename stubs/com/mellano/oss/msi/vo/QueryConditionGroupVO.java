// Stand-in for the host platform's QueryConditionGroupVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class QueryConditionGroupVO {
    public QueryConditionGroupVO() {
    }

    public void setConditions(QueryConditionVO[] arg0) {
    }

    public void setGroupOperator(int arg0) {
    }
}
