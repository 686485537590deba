// Stand-in for the host platform's SearchWOInfo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class SearchWOInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
