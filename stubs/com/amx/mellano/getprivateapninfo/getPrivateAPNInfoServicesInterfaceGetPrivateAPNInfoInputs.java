// Stand-in for the host platform's getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs; derived from this project's calls.
package com.amx.mellano.getprivateapninfo;

import com.mellano.services.cust.SRMServicesDomain;

public class getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
}
