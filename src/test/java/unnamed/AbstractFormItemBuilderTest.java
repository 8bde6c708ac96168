/*
 * Checks resolvePath of AbstractFormItemBuilder through an anonymous subclass whose createBindings
 * returns an empty list; only resolvePath is called.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The path rewriting a shared mapper relies on to bind the same fields to another part of the
 * model (Annexe5Neuchatel, OutsideCantonAnnex, Annexe6SelfEmployedPage).
 */
class AbstractFormItemBuilderTest {

    private final AbstractFormItemBuilder builder = new AbstractFormItemBuilder(null, null, null) {
        @Override
        public List<Binding> createBindings(DataContext context, Map<String, String> paths) {
            return Collections.emptyList();
        }
    };

    @Test
    void rewritesOnlyPathsThePatternMatches() {
        // The key is a pattern anchored with ^, and the value is the prefix that replaces the
        // matched part.
        Map<String, String> paths = Collections.singletonMap("^/properties/privatePropertyX/", "/properties/privatePropertyNE/");
        assertEquals("/properties/privatePropertyNE/taxValue", builder.resolvePath("/properties/privatePropertyX/taxValue", paths));
        assertEquals("/revenue/lotteries", builder.resolvePath("/revenue/lotteries", paths));
        // Here the segment follows /a, so the anchored pattern does not match and the path comes
        // back unchanged.
        assertEquals("/a/properties/privatePropertyX/x", builder.resolvePath("/a/properties/privatePropertyX/x", paths));
        // With an empty map the path is returned exactly as given.
        assertEquals("/selfemployed/pX/typeX/canton", builder.resolvePath("/selfemployed/pX/typeX/canton", Collections.<String, String>emptyMap()));
    }
}
