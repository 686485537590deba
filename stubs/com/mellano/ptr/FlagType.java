// Stand-in for the host platform's FlagType; derived from this project's calls.
package com.mellano.ptr;

public class FlagType {
    public static FlagType fromValue(String arg0) {
        return null;
    }
}
