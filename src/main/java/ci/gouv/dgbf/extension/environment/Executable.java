/*
 * Gives one result per environment: dev, preprod, prod and debug branches.
 */
package ci.gouv.dgbf.extension.environment;

public interface Executable<RESULT> {

    RESULT executeWhenDev();

    RESULT executeWhenPreprod();

    RESULT executeWhenProd();

    RESULT executeWhenDebug();

}
