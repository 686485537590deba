// Stand-in for the host platform's WorkOrderDetailsResponseObj; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class WorkOrderDetailsResponseObj {
    private SearchWOInfo searchWOInfo;

    public SearchWOInfo getSearchWOInfo() {
        return searchWOInfo;
    }

    private WomErrorAVo womErrorAVo;

    public WomErrorAVo getWomErrorAVo() {
        return womErrorAVo;
    }
}
