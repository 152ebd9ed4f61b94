/*
 * Models the four deployment environments, each pairing a configuration identifier with a French
 * display name, and works out which one is active. getCurrent reads the SIIB_ENVIRONMENT key once
 * through MicroProfile Config, maps it with getByIdentifier and caches the result in CURRENT. A
 * missing, blank or unknown value ends as DEV. The isX helpers compare a given identifier, or the
 * current one, against one constant.
 */
package ci.gouv.dgbf.extension.environment;

import java.util.logging.Logger;

import org.eclipse.microprofile.config.ConfigProvider;

public enum Environment {

    /**
     * PROD's identifier is the literal default, so a configured value of default selects PROD,
     * while DEFAULT below is DEV.
     */
    DEV("dev","Développement"), PREPROD("preprod","Préproduction"), PROD("default","Production"), DEBUG("debug","Debug");

    private String identifier,name;

    public static final String CONFIGURATION_IDENTIFIER = "SIIB_ENVIRONMENT";
    public static final Environment DEFAULT = DEV;
    /**
     * getCurrent fills this on its first call and reuses it afterwards, so later configuration
     * changes are not seen unless this is set back to null.
     */
    public static Environment CURRENT;

    private static final Logger LOGGER = Logger.getLogger(Environment.class.getName());

    Environment(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return String.format("%s(%s)", getName(),getIdentifier());
    }

    /**
     * The scan is linear and case-sensitive. A null or unmatched identifier, for example prod
     * instead of default, logs a warning and returns null rather than throwing.
     */
    public static Environment getByIdentifier(String identifier){
        for(Environment environment : values())
            if(environment.identifier.equals(identifier))
                return environment;
        LOGGER.warning(String.format("Aucun environnement identifié par %s.",identifier));
        return null;
    }

    // Dev

    public static Boolean isDev(String identifier){
        // equals is called on the constant, so a null argument gives false instead of an
        // exception; the other three checks work the same way.
        return DEV.identifier.equals(identifier);
    }

    public static Boolean isDev(){
        return isDev(Environment.getCurrent().getIdentifier());
    }

    // Preprod

    public static Boolean isPreprod(String identifier){
        return PREPROD.identifier.equals(identifier);
    }

    public static Boolean isPreprod(){
        return isPreprod(Environment.getCurrent().getIdentifier());
    }

    // Prod

    public static Boolean isProd(String identifier){
        return PROD.identifier.equals(identifier);
    }

    public static Boolean isProd(){
        return isProd(Environment.getCurrent().getIdentifier());
    }

    // Debug

    public static Boolean isDebug(String identifier){
        return DEBUG.identifier.equals(identifier);
    }

    public static Boolean isDebug(){
        return isDebug(Environment.getCurrent().getIdentifier());
    }

    public static String getIdentifierFromConfiguration(){
        String identifier = null;
        try {
            // getValue throws when the key is absent. The exception is logged, and control falls
            // through to DEV's identifier, just as it does for a blank value.
            identifier = ConfigProvider.getConfig().getValue(CONFIGURATION_IDENTIFIER, String.class);
        } catch (Exception exception) {
            LOGGER.severe(exception.getMessage());
        }

        if(identifier==null || identifier.isBlank()) {
            identifier = DEFAULT.identifier;
            LOGGER.warning(String.format("Aucun identifiant d'environnement défini dans la configuration. Une valeur par défaut a été retournée : %s",identifier));
        }

        return identifier;
    }

    public static Environment getCurrent(){
        if(CURRENT == null){
            // An identifier that is configured but unknown, such as test, makes getByIdentifier
            // return null, and the check below replaces that null with DEFAULT.
            CURRENT = getByIdentifier(getIdentifierFromConfiguration());

            if(CURRENT == null){
                CURRENT = DEFAULT;
                LOGGER.config(String.format("L'environnement par défaut (%s) est défini comme le courant.",CURRENT));
            }

            LOGGER.config(String.format("L'environnement courant est : %s",CURRENT));
        }
        return CURRENT;
    }

}
