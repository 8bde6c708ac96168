package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.SectionType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A section.
 * 
 * Derived from JAXB generated class {@link SectionType}. See there for further
 * documentation.
 * 
 */
public class SectionNode extends SectionType implements ReportContainer {

	private static final Logger logger = Logger.getLogger(SectionNode.class.getName());
	
	@XmlTransient
	private ReportContainer	parent;

	/** Constructor. */
	public SectionNode() {
	}


	/**
	 * JAXB callback, sets the parent container after unmarshalling.
	 */
	private void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
		if (parent instanceof ReportContainer) {
			this.parent = (ReportContainer) parent;
		} else {
			logger.warning("Parent of section is not a report container: " + parent);
		}
	}


	/**
	 * Returns the parent container.
	 */
	public ReportContainer getParent() {
		return parent;
	}

	
	/** 
	 * {@inheritDoc}
	 * @see ReportNode#getPath()
	 */
	@Override
	public String getPath() {
		StringBuilder sb = new StringBuilder();
		sb.append(getParent().getPath());
		// The trailing "/" lets the records and groups below append their own segment, e.g. parent
		// path + "s1/" + "record[0]/".
		sb.append(getId());
		// path separator
		sb.append("/");
		return sb.toString();
	}
	
	
	/**
	 * {@inheritDoc}
	 * @see ReportContainer#indexOfChild(ReportNode)
	 */
	@Override
	public int indexOfChild(final ReportNode child) {
		// Records and groups share one list, so the index counts both kinds together.
		return getRecordsAndGroups().indexOf(child);
	}

}
