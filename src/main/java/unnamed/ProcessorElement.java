/*
 * Wraps a dataflow processor built by the domain's builder factory from this element's name and
 * actual parameters. The processor is built when the domain context is set, then driven through
 * the scope lifecycle: init on ensureScopes, process on initialize, validate on upgrade. Each step
 * is skipped when no processor exists. Merging accepts only an extending processor element, and
 * only when this element has an id.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ProcessorType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * A dataflow processor.
 *
 */
public class ProcessorElement extends ProcessorType implements Mergeable
{
	private static final Logger	logger	= Logger.getLogger(ProcessorElement.class.getName());

	@XmlTransient
	ParameterBuilder			processor;

	@Override
	protected void setDomainContext(DomainContext domainContext)
	{
		BuilderFactory factory = domainContext.getBuilderFactory();
		// With no factory nothing is built. A failure while building is logged and leaves the
		// field unchanged, whereas a bad parameter expression is logged and only that parameter is
		// skipped.
		if (factory != null)
			try
			{
				ParameterBuilder processor = factory.createBuilder(domainContext, getName());
				if (processor != null)
				{
					processor.setDescription(getId());
					processor.setModel(domainContext);
					for (ActualParamType param : getActualParams())
						try
						{
							param.setDomainContext(domainContext, getParent());
							processor.addParameter(param.createProcessorParam(processor, ""));
						}
						catch (ParseException e)
						{
							logger.log(Level.SEVERE, "Invalid param-expression: " + e.getMessage());
						}
				}
				this.processor = processor;
			}
			catch (Throwable e)
			{
				logger.log(Level.SEVERE, "Error creating processor " + getName(), e);
			}
	}

	@Override
	protected void ensureScopes(DataContext context)
	{
		if (processor != null)
			processor.init(context);
	}

	@Override
	protected void initialize(DataContext context)
	{
		if (processor != null)
			processor.process(context);
	}

	@Override
	protected void upgrade(DataContext context)
	{
		if (processor != null)
			processor.validate(context);
	}

	@Override
	protected void clearScope(DataContext context)
	{
	}

	@Override
	public void mergeIn(Object other) throws MergeException
	{
		if (other instanceof ProcessorElement)
		{
			ProcessorElement otherElement = (ProcessorElement) other;
			if (otherElement.getExtends())
			{
				if (getId() != null)
				{
					// Parameters are replaced wholesale rather than merged.
					getActualParams().clear();
					getActualParams().addAll(((ProcessorElement) other).getActualParams());
					return; // don't call super
				}
				else
				{
					throw new MergeException(this, " extending processor must be have the id attribute.");
				}
			}
			else
			{
				throw new MergeException(this, " extending processor must be marked as extension.");
			}
		}
		throw new MergeException(this, "incompatibel with " + other.getClass().getName());
	}

	@Override
	public String getMergeId()
	{
		// The merge id joins id and name with a section-sign separator, so elements sharing an id
		// but differing in name stay apart.
		String index = getId() + "\u00a7" + getName();

		return EntityMerger.buildMergeId(this, index);
	}
}
