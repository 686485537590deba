// Stand-in for the host platform's CihStringOperator; derived from this project's calls.
package com.mellano.cih.common.core;

public class CihStringOperator {
    public static CihStringOperator CONTAINS = new CihStringOperator();
    public static CihStringOperator ENDS_WITH = new CihStringOperator();
    public static CihStringOperator EQUAL = new CihStringOperator();
    public static CihStringOperator GREATER_THAN = new CihStringOperator();
    public static CihStringOperator GREATER_THAN_OR_EQUAL = new CihStringOperator();
    public static CihStringOperator LESS_THAN = new CihStringOperator();
    public static CihStringOperator LESS_THAN_OR_EQUAL = new CihStringOperator();
    public static CihStringOperator NOT_EQUAL = new CihStringOperator();
    public static CihStringOperator STARTS_WITH = new CihStringOperator();

    private int opCode;

    public int getOpCode() {
        return opCode;
    }
}
