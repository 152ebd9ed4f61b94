/*
 * Runs Executor inside one shared Weld container. It checks that each identifier picks its branch
 * and that the configured property is followed when no identifier is given. It also checks that a
 * null executable is rejected and that an unsupported identifier fails with a message listing the
 * supported ones.
 */
package ci.gouv.dgbf.extension.environment;

import static ci.gouv.dgbf.extension.environment.Example.EXECUTABLE;
import static org.junit.jupiter.api.Assertions.*;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExecutorTest {

    static WeldContainer container;
    static Executor executor;

    /**
     * One container serves every test and is closed in stop.
     */
    @BeforeAll
    static void start() {
        container = new Weld().initialize();
        executor = container.select(Executor.class).get();
    }

    @AfterAll
    static void stop() {
        container.close();
    }

    @Test
    void eachIdentifierRunsItsBranch() {
        assertEquals("Branche développement", executor.execute(String.class, EXECUTABLE, "dev"));
        assertEquals("Branche préproduction", executor.execute(String.class, EXECUTABLE, "preprod"));
        // "default" is the identifier that selects the prod branch.
        assertEquals("Branche production", executor.execute(String.class, EXECUTABLE, "default"));
        assertEquals("Branche debug", executor.execute(String.class, EXECUTABLE, "debug"));
    }

    @Test
    void configuredEnvironmentIsFollowed() {
        System.setProperty(Environment.CONFIGURATION_IDENTIFIER, "debug");
        try {
            // The property is cleared in finally so that a failing assertion still leaves later
            // tests without it.
            assertEquals("Branche debug", executor.execute(String.class, EXECUTABLE));
        } finally {
            System.clearProperty(Environment.CONFIGURATION_IDENTIFIER);
        }
    }

    @Test
    void executableIsRequired() {
        assertEquals("L'exécutable est obligatoire", assertThrows(IllegalArgumentException.class, () -> executor.execute(String.class, null, "dev")).getMessage());
    }

    @Test
    void unsupportedEnvironmentListsTheSupportedOnes() {
        // The identifiers are joined by commas, with " ou " before the last one, in the shape
        // StringHelper.concatenate produces.
        String supported = " car l'environnement <<qa>> n'est pas pris en charge. veuillez spécifier l'un des environnements suivants : dev,preprod,default ou debug";
        assertEquals("Impossible d'exécuter" + supported, assertThrows(RuntimeException.class, () -> executor.execute(String.class, EXECUTABLE, "qa")).getMessage());
        // A fourth argument replaces the default prefix "Impossible d'exécuter" in the message.
        assertEquals("Échec" + supported, assertThrows(RuntimeException.class, () -> executor.execute(String.class, EXECUTABLE, "qa", "Échec")).getMessage());
    }

}
