package unnamed;

import com.beltavia.core.domain.jaxb.ImportType;
import com.beltavia.core.domain.jaxb.ObjectFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * What the modules register for the domain model (values by key, the functions of the expression
 * language, the processor builders) and the repository that opens a domain model: the definition
 * registered under the model's name, every part registered under "name.part" and the definitions
 * they import. A registered String is the class path resource of a definition.
 */
public class DomainRegistry {

    private static final Logger LOGGER = Logger.getLogger(DomainRegistry.class.getName());

    /** The property of the JAXB runtime that makes it create the classes ObjectFactory returns. */
    private static final String FACTORY_PROPERTY = "com.sun.xml.bind.ObjectFactory";

    private final Map<String, Object> values = new HashMap<String, Object>();
    private final ClassRegistry classRegistry = new ClassRegistry();
    private final Builders builderFactory = new Builders();

    public void register(String key, Object value) {
        values.put(key, value);
    }

    public void put(String key, Object value) {
        register(key, value);
    }

    /**
     * The value registered under the key, or null.
     */
    public Object get(String key) {
        return values.get(key);
    }

    public ClassRegistry getClassRegistry() {
        return classRegistry;
    }

    public BuilderFactory getBuilderFactory() {
        return builderFactory;
    }

    /**
     * Reads and opens the domain model of the name. The flag of the script language is accepted
     * for the callers' sake; expressions are always those of ExpressionParser.
     *
     * @throws RepositoryException if the main definition or an imported one is missing or can't
     *             be read, or the definitions don't merge
     */
    public DomainModel openDomainModel(String id, boolean enableJavascript) throws RepositoryException {
        Unmarshaller unmarshaller = createUnmarshaller();
        List<DomainDefinition> definitions = new ArrayList<DomainDefinition>();
        Set<String> read = new LinkedHashSet<String>();
        String main = resourceOf(id, null);
        String base = main.contains("/") ? main.substring(0, main.lastIndexOf('/') + 1) : "";
        definitions.add(read(unmarshaller, main));
        read.add(id);
        for (String key : new TreeSet<String>(values.keySet())) {
            if (key.startsWith(id + ".") && values.get(key) instanceof String) {
                String resource = resourceOf(key, base);
                if (exists(resource)) {
                    definitions.add(read(unmarshaller, resource));
                    read.add(key);
                } else {
                    LOGGER.fine("No definition for part " + key + " at " + resource);
                }
            }
        }
        for (int i = 0; i < definitions.size(); i++) {
            for (ImportType reference : definitions.get(i).getImportReferences()) {
                if (read.add(reference.getDomain())) {
                    definitions.add(read(unmarshaller, resourceOf(reference.getDomain(), base)));
                }
            }
        }
        // The definitions that give interfaces (the globals, a child, ...) come right after the
        // main one: the others' expressions read them while a new document's scopes are made.
        List<DomainDefinition> ordered = new ArrayList<DomainDefinition>(definitions.subList(0, 1));
        for (DomainDefinition definition : definitions.subList(1, definitions.size())) {
            if (givesInterfaces(definition)) {
                ordered.add(definition);
            }
        }
        for (DomainDefinition definition : definitions.subList(1, definitions.size())) {
            if (!givesInterfaces(definition)) {
                ordered.add(definition);
            }
        }
        try {
            return new DomainModel(id, ordered, this);
        } catch (MergeException e) {
            throw new RepositoryException("Definitions of " + id + " don't merge: " + e.getMessage(), e);
        }
    }

    /**
     * The registered resource of the key; else the file of that name beside the main definition
     * (base), or the key itself for the main definition.
     */
    private String resourceOf(String key, String base) {
        Object value = values.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return base != null ? base + key + ".xml" : key;
    }

    private static boolean exists(String resource) {
        String name = resource.startsWith("/") ? resource.substring(1) : resource;
        return DomainRegistry.class.getClassLoader().getResource(name) != null;
    }

    private static InputStream find(String resource) {
        String name = resource.startsWith("/") ? resource.substring(1) : resource;
        return DomainRegistry.class.getClassLoader().getResourceAsStream(name);
    }

    private static Unmarshaller createUnmarshaller() throws RepositoryException {
        try {
            Unmarshaller unmarshaller = JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller();
            unmarshaller.setProperty(FACTORY_PROPERTY, new ObjectFactory());
            return unmarshaller;
        } catch (JAXBException e) {
            throw new RepositoryException("Domain definitions can't be read: " + e, e);
        }
    }

    private static DomainDefinition read(Unmarshaller unmarshaller, String resource) throws RepositoryException {
        InputStream in = find(resource);
        if (in == null) {
            throw new RepositoryException("No domain definition at " + resource);
        }
        try {
            Object root = unmarshaller.unmarshal(in);
            if (root instanceof JAXBElement) {
                root = ((JAXBElement<?>) root).getValue();
            }
            if (!(root instanceof DomainDefinition)) {
                throw new RepositoryException("Not a domain definition: " + resource);
            }
            return (DomainDefinition) root;
        } catch (JAXBException e) {
            throw new RepositoryException("Invalid domain definition " + resource + ": " + e, e);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                LOGGER.fine("Close failed: " + e);
            }
        }
    }

    /**
     * The processor builders by name. A name that is not registered is taken as the class name of
     * a ParameterBuilder, so a definition can name a processor by its class.
     */
    private static final class Builders implements BuilderFactory {
        private final Map<String, Class<? extends ParameterBuilder>> builders = new HashMap<String, Class<? extends ParameterBuilder>>();

        @Override
        public void register(String name, Class<? extends ParameterBuilder> clazz) {
            builders.put(name, clazz);
        }

        @Override
        public ParameterBuilder createBuilder(DomainContext context, String name) {
            Class<?> type = builders.get(name);
            try {
                if (type == null) {
                    type = Class.forName(name.contains(".") ? name : "unnamed." + name);
                }
                ParameterBuilder builder = (ParameterBuilder) type.getDeclaredConstructor().newInstance();
                builder.setName(name);
                return builder;
            } catch (ReflectiveOperationException | ClassCastException e) {
                LOGGER.warning("No processor '" + name + "': " + e);
                return null;
            }
        }
    }

    private static boolean givesInterfaces(DomainDefinition definition) {
        for (com.beltavia.core.domain.jaxb.StructureType structure : definition.getStructure()) {
            if (!structure.getImplementedInterfaces().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
