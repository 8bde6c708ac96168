package unnamed;

import com.beltavia.core.domain.export.forms.impl.INode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A field of a forms export definition: its id and format in the export, whether it is written
 * when empty, and (as text) the expression that gives its value in the declaration's data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldType")
public class FieldType extends ExpressionBaseType implements INode {

    @XmlAttribute(required = true)
    protected String id;

    @XmlAttribute
    protected Boolean required;

    @XmlAttribute
    protected String format;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getRequired() {
        return required != null && required.booleanValue();
    }

    public void setRequired(boolean required) {
        this.required = Boolean.valueOf(required);
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** Writes the field's value in the data context; a kind of field writes it in its own way. */
    public void export(DataContext context, ExportWriter writer) {
        try {
            Object value = eval(context);
            if (value != null || getRequired()) {
                writer.writeString(getId(), getFormat(), value);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
