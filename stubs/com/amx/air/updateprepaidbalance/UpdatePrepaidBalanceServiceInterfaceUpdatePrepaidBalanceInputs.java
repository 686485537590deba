// Stand-in for the host platform's UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs; derived from this project's calls.
package com.amx.air.updateprepaidbalance;

public class UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs {
    public UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs() {
    }
}
