// Stand-in for the host platform's TeamReassignmentCriteria; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

public class TeamReassignmentCriteria {
    public TeamAssignment[] getReassignmentCriteriaX9() {
        return null;
    }
}
