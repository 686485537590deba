// Stand-in for the host platform's TeamReassignmentCriteria; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

public class TeamReassignmentCriteria {
    private TeamAssignment[] reassignmentCriteriaX9;

    public TeamAssignment[] getReassignmentCriteriaX9() {
        return reassignmentCriteriaX9;
    }
}
