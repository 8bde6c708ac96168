package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractFormItemBuilder;
import unnamed.BaseField;
import unnamed.Binding;
import unnamed.AnnexBindingMode;
import unnamed.BindingFactory;
import unnamed.BindingPage;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.TableModel;

/**
 * Binds the values of an annex page to the domain model by their names: the value "KK.name" to
 * the domain path "/kk/name". In FIELDS mode (the default) each value that is no table, in ROWS
 * mode each table, whose rows bind to the elements of the array and whose columns to the
 * element's values of the same names. A value whose path the domain model does not define stays
 * unbound.
 */
public class AnnexRowGenerator extends AbstractFormItemBuilder {

	private final BindingPage page;
	private final DataSession session;
	private AnnexBindingMode mode = AnnexBindingMode.FIELDS;

	public AnnexRowGenerator(BindingPage page, DataSession session, BindingFactory factory) {
		super(page, session, factory);
		this.page = page;
		this.session = session;
	}

	public void setMode(AnnexBindingMode mode) {
		this.mode = mode;
	}

	public List<Binding> generate(DataContext context) {
		return bindAll(context);
	}

	@Override
	public List<Binding> createBindings(DataContext context, Map<String, String> paths) {
		List<Binding> list = new ArrayList<Binding>();
		for (BaseField value : new ArrayList<BaseField>(page.getValues())) {
			if (value.getFieldKey() == null || (value instanceof TableModel) != (mode == AnnexBindingMode.ROWS))
				continue;
			String path = resolvePath("/" + page.getNamespace().toLowerCase() + "/" + value.getFieldKey().getName(), paths);
			if (session.getDomainModel() == null || session.getDomainModel().findEntity(path) == null)
				continue;
			if (value instanceof TableModel) {
				TableModel table = (TableModel) value;
				String[] columns = new String[table.getColumnCount()];
				for (int i = 0; i < columns.length; i++)
					columns[i] = table.getColumnName(i);
				list.add(createTableBinding(value.getFieldKey(), context, path, columns, null));
			} else {
				list.add(createBinding(value.getFieldKey(), context, path));
			}
		}
		return list;
	}
}
