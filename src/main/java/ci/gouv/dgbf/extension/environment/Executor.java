/*
 * Runs the branch of an Executable that matches an environment identifier, and fails with a
 * message listing the supported identifiers otherwise. The bean builds that list once after
 * injection, from Environment's constants, through StringHelper. The shorter execute overloads
 * first fill in a default exception prefix, then read the identifier from configuration.
 */
package ci.gouv.dgbf.extension.environment;

import ci.gouv.dgbf.extension.core.StringHelper;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

@ApplicationScoped
public class Executor implements Serializable {

    @Inject StringHelper stringHelper;

    String environmentsIdentifiersMessage;

    @PostConstruct
    void listenPostConstruct(){
        // Joins all four identifiers using the given separators; the result is used only in the
        // unsupported-environment exception text.
        environmentsIdentifiersMessage = stringHelper.concatenate(List.of(Environment.values()).stream().map(e -> e.getIdentifier()).collect(Collectors.toList()), ",", " ou ");
    }

    public <RESULT> RESULT execute(Class<RESULT> resultClass,Executable<RESULT> executable,String environmentIdentifier, String exceptionMessage){
        if(executable == null)
            throw new IllegalArgumentException("L'exécutable est obligatoire");
        // Branches are tried in DEV, PREPROD, PROD, DEBUG order. A null or unknown identifier
        // reaches the final throw, whose text starts with exceptionMessage.
        if(Environment.isDev(environmentIdentifier))
            return executable.executeWhenDev();
        else if(Environment.isPreprod(environmentIdentifier))
            return executable.executeWhenPreprod();
        else if(Environment.isProd(environmentIdentifier))
            return executable.executeWhenProd();
        else if(Environment.isDebug(environmentIdentifier))
            return executable.executeWhenDebug();
        else
            throw new RuntimeException(String.format("%s car l'environnement <<%s>> n'est pas pris en charge. veuillez spécifier l'un des environnements suivants : %s", exceptionMessage,environmentIdentifier,environmentsIdentifiersMessage));
    }

    public <RESULT> RESULT execute(Class<RESULT> resultClass,Executable<RESULT> executable,String environmentIdentifier){
        return execute(resultClass,executable, environmentIdentifier, "Impossible d'exécuter");
    }

    public <RESULT> RESULT execute(Class<RESULT> resultClass,Executable<RESULT> executable){
        // The configuration is reread on every call instead of using the cached
        // Environment.CURRENT, so a missing key resolves to dev here too.
        return execute(resultClass,executable, Environment.getIdentifierFromConfiguration());
    }

    /**
     * Fluent setter for use without injection; it must run before listenPostConstruct, which
     * dereferences stringHelper.
     */
    public Executor stringHelper(StringHelper stringHelper) {
        this.stringHelper = stringHelper;
        return this;
    }

}
