// Stand-in for the host platform's CommandType; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class CommandType {
    public static CommandType AMEND = new CommandType();
    public static CommandType CANCEL = new CommandType();
    public static CommandType CREATE = new CommandType();

    private String value;

    public String getValue() {
        return value;
    }
}
