package unnamed;

/** A document that attachments can be linked to: its descriptor (its name) and its uuid. */
public interface AttachmentTarget {

	Descriptor getDescriptor();

	String getUuid();

	/** What describes a document: its name. */
	interface Descriptor {

		String getName();
	}
}
