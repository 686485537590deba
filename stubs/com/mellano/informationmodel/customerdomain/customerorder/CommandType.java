// Stand-in for the host platform's CommandType; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class CommandType {
    public static CommandType AMEND;
    public static CommandType CANCEL;
    public static CommandType CREATE;

    public String getValue() {
        return null;
    }
}
