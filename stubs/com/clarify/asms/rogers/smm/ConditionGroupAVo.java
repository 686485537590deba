// Stand-in for the host platform's ConditionGroupAVo; derived from this project's calls.
package com.clarify.asms.rogers.smm;

import com.clarify.boss.som.datatypes.CharacteristicAVo;

public class ConditionGroupAVo {
    public ConditionGroupAVo() {
    }

    public void setCharacteristicList(CharacteristicAVo[] arg0) {
    }

    public void setConditionGroupOperator(String arg0) {
    }

    public void setConditionList(ConditionAVo[] arg0) {
    }

    public void setProjectConditionGroup(ProjectConditionGroupAVo arg0) {
    }
}
