package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.ResourceType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A resource.
 * 
 * Derived from JAXB generated class {@link ResourceType}. See there for further
 * documentation.
 * 
 */
public class ResourceNode extends ResourceType implements Exportable, ReportContainer {

	private static final Logger logger = Logger.getLogger(ResourceNode.class.getName());
	
	@XmlTransient
	private ReportContainer	parent;

	
	/**
	 * {@inheritDoc}
	 * @see ReportContainer#indexOfChild(ReportNode)
	 */
	@Override
	public int indexOfChild(final ReportNode child) {
		// Without a parameter list no child can be found, and -1 matches the not-found result of
		// List.indexOf.
		if (parameters != null) {
			return getParameters().indexOf(child);
		}
		return -1;
	}


	/**
	 * Returns the parent container.
	 */
	public ReportContainer getParent() {
		return parent;
	}

	/**
	 * JAXB callback invoked after unmarshalling; records the parent container.
	 */
	@SuppressWarnings("unused")
	private void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
		if (parent instanceof ReportContainer) {
			this.parent = (ReportContainer) parent;
		}
	}


	/**
	 * {@inheritDoc}
	 * @see Exportable#getIdentification()
	 */
	@Override
	public String getIdentification() {
		// A resource has no identification, so callers get null.
		return null; 
	}

	/**
	 * {@inheritDoc}
	 * @see Exportable#getScopeHolder()
	 */
	@Override
	public ScopeEntity getScopeHolder() {
		return null;
	}
	
	
	/** 
	 * {@inheritDoc}
	 * @see ReportNode#getPath()
	 */
	@Override
	public String getPath() {
		// Unlike section and title paths, no "/" follows the id. A null parent throws
		// NullPointerException.
		return getParent().getPath() + getId();
	}

}
