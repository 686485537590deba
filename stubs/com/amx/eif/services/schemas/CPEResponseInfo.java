// Stand-in for the host platform's CPEResponseInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class CPEResponseInfo {
}
