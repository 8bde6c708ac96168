package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.TitleType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A title section.
 * 
 * Derived from JAXB generated class {@link TitleType}. See there for further
 * documentation.
 * 
 */
public class TitleNode extends TitleType implements Exportable, ReportContainer {

	private static final Logger logger = Logger.getLogger(TitleNode.class.getName());
	
	@XmlTransient
	private ReportContainer	parent;

	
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
		// the parent's path followed by "title"
		return getParent().getPath() + "title";
	}

	/**
	 * {@inheritDoc}
	 * @see Exportable#getScopeHolder()
	 */
	@Override
	public ScopeEntity getScopeHolder() {
		// A title has no scope holder, so callers get null.
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 * @see ReportContainer#indexOfChild(ReportNode)
	 */
	@Override
	public int indexOfChild(final ReportNode child) {
		// Without a parameter list, -1 is returned, matching the not-found result of List.indexOf.
		if (parameters != null) {
			return getParameters().indexOf(child);
					
		}
		return -1;
	}
	
	/**
	 * {@inheritDoc}
	 * @see ReportNode#getPath()
	 */
	@Override
	public String getPath() {
		// This uses the same prefix as getIdentification plus a trailing "/", so children append
		// directly.
		return getParent().getPath() + "title/";
	}

	
}
