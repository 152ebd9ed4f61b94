/*
 * Checks that Environment maps the configured system property to the current constant and its isX
 * flags, and defaults to dev when the property is missing, blank or unknown.
 */
package ci.gouv.dgbf.extension.environment;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnvironmentTest {

    /**
     * Clears the property and the kept CURRENT so no environment leaks into the next test.
     */
    @AfterEach
    void reset() {
        System.clearProperty(Environment.CONFIGURATION_IDENTIFIER);
        Environment.CURRENT = null;
    }

    @Test
    void configuredIdentifierIsTheCurrentEnvironment() {
        for (Environment environment : Environment.values()) {
            System.setProperty(Environment.CONFIGURATION_IDENTIFIER, environment.getIdentifier());
            // Reset on each iteration so getCurrent resolves from the property just set, not from
            // the previous loop's value.
            Environment.CURRENT = null;
            assertEquals(environment.getIdentifier(), Environment.getIdentifierFromConfiguration());
            assertSame(environment, Environment.getCurrent());
            assertEquals(environment == Environment.DEV, Environment.isDev());
            assertEquals(environment == Environment.PREPROD, Environment.isPreprod());
            assertEquals(environment == Environment.PROD, Environment.isProd());
            assertEquals(environment == Environment.DEBUG, Environment.isDebug());
        }
    }

    @Test
    void missingOrBlankIdentifierGivesDev() {
        // No property is set here, since reset cleared it after any earlier test.
        assertEquals("dev", Environment.getIdentifierFromConfiguration());
        System.setProperty(Environment.CONFIGURATION_IDENTIFIER, " ");
        assertEquals("dev", Environment.getIdentifierFromConfiguration());
    }

    @Test
    void unknownIdentifierFallsBackToDev() {
        // An unknown identifier has no constant, yet getCurrent still yields DEV.
        assertNull(Environment.getByIdentifier("qa"));
        System.setProperty(Environment.CONFIGURATION_IDENTIFIER, "qa");
        assertSame(Environment.DEV, Environment.getCurrent());
    }

}
