// Stand-in for the host platform's ResumeResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ResumeResponse extends IcsBaseResponse {
}
