// Stand-in for the host platform's ProvideCancelPpvOutput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

public class ProvideCancelPpvOutput {
}
