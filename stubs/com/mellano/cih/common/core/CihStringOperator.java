// Stand-in for the host platform's CihStringOperator; derived from this project's calls.
package com.mellano.cih.common.core;

/** The filter operators; their op codes are those the project's filters name (4 equal, 5 not equal, 6 starts with, 7 ends with, 8 contains). */
public class CihStringOperator {
    public static CihStringOperator CONTAINS = new CihStringOperator(8);
    public static CihStringOperator ENDS_WITH = new CihStringOperator(7);
    public static CihStringOperator EQUAL = new CihStringOperator(4);
    public static CihStringOperator GREATER_THAN = new CihStringOperator();
    public static CihStringOperator GREATER_THAN_OR_EQUAL = new CihStringOperator();
    public static CihStringOperator LESS_THAN = new CihStringOperator();
    public static CihStringOperator LESS_THAN_OR_EQUAL = new CihStringOperator();
    public static CihStringOperator NOT_EQUAL = new CihStringOperator(5);
    public static CihStringOperator STARTS_WITH = new CihStringOperator(6);

    private int opCode;

    public CihStringOperator() {
    }

    private CihStringOperator(int opCode) {
        this.opCode = opCode;
    }

    public int getOpCode() {
        return opCode;
    }
}
