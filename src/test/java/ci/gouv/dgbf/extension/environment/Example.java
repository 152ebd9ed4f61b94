/*
 * Starts a Weld container and obtains the Executor. It then prints the current environment, the
 * branch chosen by configuration and the branch for the first argument.
 */
package ci.gouv.dgbf.extension.environment;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/** Example, not a test: runs an executable in the configured environment, then in the one given as argument. */
public class Example {

    /**
     * ExecutorTest asserts these exact strings, so changing them breaks its tests.
     */
    static final Executable<String> EXECUTABLE = new Executable<>() {
        public String executeWhenDev() { return "Branche développement"; }
        public String executeWhenPreprod() { return "Branche préproduction"; }
        public String executeWhenProd() { return "Branche production"; }
        public String executeWhenDebug() { return "Branche debug"; }
    };

    public static void main(String[] arguments) {
        try (WeldContainer container = new Weld().initialize()) {
            Executor executor = container.select(Executor.class).get();
            System.out.println(Environment.getCurrent());
            System.out.println(executor.execute(String.class, EXECUTABLE));
            // Needs one program argument; without it arguments[0] throws
            // ArrayIndexOutOfBoundsException.
            System.out.println(executor.execute(String.class, EXECUTABLE, arguments[0]));
        }
    }

}
