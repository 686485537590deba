// Stand-in for the application server's naming context: it names the host's database (jndi.properties selects it).
package mellano.epi.host;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/** The initial context: {@code lookup(Db.dataSourceName())} gives the data source of {@link Db}. */
public final class Naming implements InitialContextFactory {
    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(Naming.class.getClassLoader(), new Class<?>[] {Context.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "lookup":
                    if (String.valueOf(args[0]).equals(Db.dataSourceName())) return Db.dataSource();
                    throw new NameNotFoundException(String.valueOf(args[0]));
                case "close":
                    return null;
                case "getEnvironment":
                    return new Hashtable<>(environment);
                default:
                    throw new OperationNotSupportedException(method.getName());
            }
        });
    }
}
