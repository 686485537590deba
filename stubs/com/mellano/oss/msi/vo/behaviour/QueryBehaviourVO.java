// Stand-in for the host platform's QueryBehaviourVO; derived from this project's calls.
package com.mellano.oss.msi.vo.behaviour;

public class QueryBehaviourVO {
    public QueryBehaviourVO() {
    }

    private long[] allowedServiceStatuses;

    public void setAllowedServiceStatuses(long[] arg0) {
        allowedServiceStatuses = arg0;
    }

    private int childrenTreeBehaviour;

    public void setChildrenTreeBehaviour(int arg0) {
        childrenTreeBehaviour = arg0;
    }

    private boolean forceObtainLiveCopy;

    public void setForceObtainLiveCopy(boolean arg0) {
        forceObtainLiveCopy = arg0;
    }

    private int historyLevel;

    public void setHistoryLevel(int arg0) {
        historyLevel = arg0;
    }

    private int parentTreeBehaviour;

    public void setParentTreeBehaviour(int arg0) {
        parentTreeBehaviour = arg0;
    }

    private int sourceAssociationsRetrievalBehaviour;

    public void setSourceAssociationsRetrievalBehaviour(int arg0) {
        sourceAssociationsRetrievalBehaviour = arg0;
    }

    private int targetAssociationsRetrievalBehaviour;

    public void setTargetAssociationsRetrievalBehaviour(int arg0) {
        targetAssociationsRetrievalBehaviour = arg0;
    }
}
