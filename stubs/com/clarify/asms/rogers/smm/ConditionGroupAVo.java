// Stand-in for the host platform's ConditionGroupAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

import com.clarify.boss.som.datatypes.CharacteristicAVo;

public class ConditionGroupAVo {
    public ConditionGroupAVo() {
    }

    private CharacteristicAVo[] characteristicList;

    public void setCharacteristicList(CharacteristicAVo[] arg0) {
        characteristicList = arg0;
    }

    private String conditionGroupOperator;

    public void setConditionGroupOperator(String arg0) {
        conditionGroupOperator = arg0;
    }

    private ConditionAVo[] conditionList;

    public void setConditionList(ConditionAVo[] arg0) {
        conditionList = arg0;
    }

    private ProjectConditionGroupAVo projectConditionGroup;

    public void setProjectConditionGroup(ProjectConditionGroupAVo arg0) {
        projectConditionGroup = arg0;
    }
}
