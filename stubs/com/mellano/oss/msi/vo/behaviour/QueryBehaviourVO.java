// Stand-in for the host platform's QueryBehaviourVO; derived from this project's calls.
package com.mellano.oss.msi.vo.behaviour;

public class QueryBehaviourVO {
    public QueryBehaviourVO() {
    }

    public void setAllowedServiceStatuses(long[] arg0) {
    }

    public void setChildrenTreeBehaviour(int arg0) {
    }

    public void setForceObtainLiveCopy(boolean arg0) {
    }

    public void setHistoryLevel(int arg0) {
    }

    public void setParentTreeBehaviour(int arg0) {
    }

    public void setSourceAssociationsRetrievalBehaviour(int arg0) {
    }

    public void setTargetAssociationsRetrievalBehaviour(int arg0) {
    }
}
