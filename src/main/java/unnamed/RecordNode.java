package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.RecordType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A data record.
 * 
 * Derived from JAXB generated class {@link RecordType}. See there for further
 * documentation.
 * 
 */
public class RecordNode extends RecordType implements ReportContainer {

	private static final Logger logger = Logger.getLogger(RecordNode.class.getName());
	
	@XmlTransient
	private ReportContainer	parent;

	/** Constructor. */
	public RecordNode() {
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
	 * @see ReportNode#getPath()
	 */
	@Override
	public String getPath() {
		StringBuilder sb = new StringBuilder();
		// The parent must be set before this is called, or it throws NullPointerException.
		sb.append(getParent().getPath());
		sb.append("record");
		// record index
		sb.append("[");
		// This is the position among the parent's children, so a record not in that list gives
		// "record[-1]/".
		sb.append(getParent().indexOfChild(this));
		sb.append("]");
		// path separator
		sb.append("/");
		// The path ends with "/" so a child can append its segment directly, e.g. parent path +
		// "record[2]/".
		return sb.toString();
	}
	
	
	/**
	 * {@inheritDoc}
	 * @see ReportContainer#indexOfChild(ReportNode)
	 */
	@Override
	public int indexOfChild(ReportNode child) {
		return getEntries().indexOf(child);
	}

}
