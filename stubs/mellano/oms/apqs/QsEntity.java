// Stand-in for the host platform's QsEntity; derived from this project's calls.
package mellano.oms.apqs;

public class QsEntity {
}
