/*
 * Joins strings with a distinct separator before the final item; it is provided as an
 * application-scoped CDI bean.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;
import java.util.List;

@ApplicationScoped
public class StringHelper implements Serializable {

    public String concatenate(List<String> strings, String separator, String lastSeparator){
        // An empty list would make last -1 and subList fail, and a single item needs no separator.
        if(strings.size() < 2)
            return String.join(separator, strings);
        int last = strings.size() - 1;
        // For a, b, c with "," and " ou " this gives "a,b ou c".
        return String.join(separator, strings.subList(0, last)) + lastSeparator + strings.get(last);
    }

}
