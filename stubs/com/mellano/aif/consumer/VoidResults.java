// Stand-in for the host platform's VoidResults; derived from this project's calls.
package com.mellano.aif.consumer;

public class VoidResults extends OperationResults {
}
