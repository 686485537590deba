// Stand-in for the host platform's CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs; derived from this project's calls.
package com.sap.sapsinergia.createmovementsmerchandisesap;

import com.mellano.services.cust.SRMServicesDomain;

public class CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs() {
    }
}
