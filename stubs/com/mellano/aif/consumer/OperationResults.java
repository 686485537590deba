// Stand-in for the host platform's OperationResults; derived from this project's calls.
package com.mellano.aif.consumer;

public class OperationResults {
}
