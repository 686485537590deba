// Stand-in for the host platform's CihStringOperator; derived from this project's calls.
package com.mellano.cih.common.core;

public class CihStringOperator {
    public static CihStringOperator CONTAINS;
    public static CihStringOperator ENDS_WITH;
    public static CihStringOperator EQUAL;
    public static CihStringOperator GREATER_THAN;
    public static CihStringOperator GREATER_THAN_OR_EQUAL;
    public static CihStringOperator LESS_THAN;
    public static CihStringOperator LESS_THAN_OR_EQUAL;
    public static CihStringOperator NOT_EQUAL;
    public static CihStringOperator STARTS_WITH;

    public int getOpCode() {
        return 0;
    }
}
