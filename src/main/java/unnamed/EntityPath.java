package unnamed;

import com.beltavia.core.domain.jaxb.PathType;

import java.text.ParseException;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A path to an entity; parsed it gives the reference to that entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entityPath")
public class EntityPath extends PathType {

    /**
     * Parses the path, which must name an entity.
     */
    @Override
    public void parse(DomainContext context, Exportable owner, ScopeEntity holder) throws ParseException {
        super.parse(context, owner, holder);
        if (!(getExpression() instanceof EntityReference)) {
            throw new ParseException("Not a path to an entity: " + getValue(), 0);
        }
    }

    public void resolve(DomainContext context, Exportable owner, ScopeEntity holder) throws ParseException {
        parse(context, owner, holder);
    }

    public EntityReference getReference() {
        return (EntityReference) getExpression();
    }

    public EntityReference getType() {
        return getReference();
    }

    public EntityReference getSourceExpression() {
        return getReference();
    }

    public DomainEntity getEntity() {
        return getReference() != null ? getReference().getEntity() : null;
    }

    /**
     * The scopes of the referenced entity seen from the context.
     */
    public List<ElementScope> evalScopeIds(DataContext context) {
        return getReference().evalReferencedScopeIds(context);
    }
}
