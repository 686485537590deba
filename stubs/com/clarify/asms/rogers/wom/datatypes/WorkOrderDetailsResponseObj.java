// Stand-in for the host platform's WorkOrderDetailsResponseObj; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class WorkOrderDetailsResponseObj {
    public SearchWOInfo getSearchWOInfo() {
        return null;
    }

    public WomErrorAVo getWomErrorAVo() {
        return null;
    }
}
