/*
 * Page of the KI namespace that defines how its fields are bound: yes/no option pairs, choice
 * groups with captions from named dictionary lists, label fields and one-way fields. buildBindings
 * creates an anonymous FormBindingsBase whose instance initializer registers every binding, then
 * builds them for the given context. The page also locks its summary flag as a default and
 * registers the print and export fields with the configuration dialog. Its parent must be a
 * TaxData, because the constructor casts it to that type.
 */
package com.beltavia.module.NE.tax.data;

import java.util.List;
import java.util.logging.Logger;

import unnamed.AbstractTaxData;
import unnamed.AbstractValueConverter;
import unnamed.Bindable;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingHandler;
import unnamed.BindingMode;
import unnamed.BindingPage;
import unnamed.Submodule;
import unnamed.FieldBindingSpec;
import unnamed.BooleanCell;
import unnamed.ImportSettings;
import unnamed.ChoiceConverter;
import unnamed.Configurable;
import unnamed.Configurator;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.LabelField;
import unnamed.MessageConverter;
import unnamed.OptionPairConverter;
import unnamed.ValueModule;

/**
 * KI form. <br/>
 */
public class TaxFormKi extends BindingPage implements Bindable, Configurable, Submodule {
    private static final Logger logger = Logger.getLogger(TaxFormKi.class.getName());
    private TaxData taxData;

    public TaxFormKi(AbstractTaxData parent) {
        super(parent, (byte) -2);
        // The cast throws ClassCastException if the parent is any other AbstractTaxData subtype.
        this.taxData = (TaxData) parent;
    }

    @Override
    public String getNamespace() {
        return "KI";
    }

    @Override
    public void initDefaults() {
        // The summary flag is locked as part of the page defaults.
        bindField(KiFieldKeys.SUMMARY_FLAG).setLocked(true);
    }

    /**
     * The method is empty, so a call leaves the editable state of this page as it is.
     */
    @Override
    public void setEditable(boolean editFlag) {
    }

    @Override
    public void bindReferences() {
    }

    @Override
    public void importLastYear(ValueModule child, ImportSettings changeInfo) {
    }

    @Override
    public void setupDialog(Configurator c) {
        // Only these two fields are registered with the configuration dialog.
        c.register(KiFieldKeys.PRINT_FIELD);
        c.register(KiFieldKeys.EXPORT_FIELD);
    }

    @Override
    public List<Binding> buildBindings(DataSession dataSession, BindingFactory bindingFactory,
            DataContext dataContext) {
        FormBindingsBase bindings = new FormBindingsBase(this, dataSession, bindingFactory) {

            // This field is declared before the initializer block, so it is already set when
            // bindLabel runs inside that block. Java runs field initializers and initializer
            // blocks in textual order, so moving this line below the block would leave handler
            // null there.
            private final BindingHandler handler = new AbstractValueConverter();

            {
                // One OptionPairConverter serves both boxes of a pair, so the yes and no bindings
                // of that pair share it. The variable is then reassigned for the next pair.
                OptionPairConverter converter;

                // Yes/no option pairs
                converter = new OptionPairConverter(
                        bindField(KiFieldKeys.PARENTS_TOGETHER_YES),
                        bindField(KiFieldKeys.PARENTS_TOGETHER_NO));
                // The parents-together pair has no detail field; the pairs below also pass the
                // matching detail field in each spec.
                bind(KiFieldKeys.PARENTS_TOGETHER_YES, new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.PARENTS_TOGETHER_YES)));
                bind(KiFieldKeys.PARENTS_TOGETHER_NO, new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.PARENTS_TOGETHER_NO)));

                converter = new OptionPairConverter(
                        bindField(KiFieldKeys.SEPARATED_YES),
                        bindField(KiFieldKeys.SEPARATED_NO));
                bind(KiFieldKeys.SEPARATED_YES,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.SEPARATED_YES), bindField(KiFieldKeys.SEPARATED_YES_DETAIL)));
                bind(KiFieldKeys.SEPARATED_NO,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.SEPARATED_NO), bindField(KiFieldKeys.SEPARATED_NO_DETAIL)));

                converter = new OptionPairConverter(
                        bindField(KiFieldKeys.JOINT_CUSTODY_YES),
                        bindField(KiFieldKeys.JOINT_CUSTODY_NO));
                bind(KiFieldKeys.JOINT_CUSTODY_YES,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.JOINT_CUSTODY_YES), bindField(KiFieldKeys.JOINT_CUSTODY_YES_DETAIL)));
                bind(KiFieldKeys.JOINT_CUSTODY_NO,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.JOINT_CUSTODY_NO), bindField(KiFieldKeys.JOINT_CUSTODY_NO_DETAIL)));

                converter = new OptionPairConverter(
                        bindField(KiFieldKeys.LIVES_WITH_YES),
                        bindField(KiFieldKeys.LIVES_WITH_NO));
                bind(KiFieldKeys.LIVES_WITH_YES,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.LIVES_WITH_YES), bindField(KiFieldKeys.LIVES_WITH_YES_DETAIL)));
                bind(KiFieldKeys.LIVES_WITH_NO,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.LIVES_WITH_NO), bindField(KiFieldKeys.LIVES_WITH_NO_DETAIL)));

                converter = new OptionPairConverter(
                        bindField(KiFieldKeys.ALIMONY_YES),
                        bindField(KiFieldKeys.ALIMONY_NO));
                bind(KiFieldKeys.ALIMONY_YES,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.ALIMONY_YES), bindField(KiFieldKeys.ALIMONY_YES_DETAIL)));
                bind(KiFieldKeys.ALIMONY_NO,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.ALIMONY_NO), bindField(KiFieldKeys.ALIMONY_NO_DETAIL)));

                converter = new OptionPairConverter(
                        bindField(KiFieldKeys.CARE_ALLOWANCE_YES),
                        bindField(KiFieldKeys.CARE_ALLOWANCE_NO));
                bind(KiFieldKeys.CARE_ALLOWANCE_YES,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.CARE_ALLOWANCE_YES), bindField(KiFieldKeys.CARE_ALLOWANCE_YES_DETAIL)));
                bind(KiFieldKeys.CARE_ALLOWANCE_NO,
                        new FieldBindingSpec(BindingMode.TwoWay, converter, bindField(KiFieldKeys.CARE_ALLOWANCE_NO), bindField(KiFieldKeys.CARE_ALLOWANCE_NO_DETAIL)));

                /*
                 * Custody owner choices, captions from the option list
                 */
                List<?> opts = getContext().getDictionary().findNamedList("custodyOwnerTypes").getValues();

                // Box i is paired with caption i, and the captions are the first three entries of
                // the custodyOwnerTypes list. That list must therefore hold at least three values,
                // or List.get throws IndexOutOfBoundsException.
                BooleanCell custodyOwnerBoxes[] = new BooleanCell[] {
                        bindField(KiFieldKeys.CUSTODY_OWNER_FIRST),
                        bindField(KiFieldKeys.CUSTODY_OWNER_SECOND),
                        bindField(KiFieldKeys.CUSTODY_OWNER_THIRD) };
                String captions[] = new String[] {
                        opts.get(0).toString(),
                        opts.get(1).toString(),
                        opts.get(2).toString(), };
                // All three custody boxes share one ChoiceConverter, and each box's binding also
                // carries that box's own detail field.
                ChoiceConverter choiceConverter = new ChoiceConverter(custodyOwnerBoxes, captions);
                bind(custodyOwnerBoxes[0].getKey(), new FieldBindingSpec(BindingMode.TwoWay,
                        choiceConverter,
                        custodyOwnerBoxes[0],
                        bindField(KiFieldKeys.CUSTODY_OWNER_FIRST_DETAIL)));
                bind(custodyOwnerBoxes[1].getKey(), new FieldBindingSpec(BindingMode.TwoWay,
                        choiceConverter,
                        custodyOwnerBoxes[1],
                        bindField(KiFieldKeys.CUSTODY_OWNER_SECOND_DETAIL)));
                bind(custodyOwnerBoxes[2].getKey(), new FieldBindingSpec(BindingMode.TwoWay,
                        choiceConverter,
                        custodyOwnerBoxes[2],
                        bindField(KiFieldKeys.CUSTODY_OWNER_THIRD_DETAIL)));

                // This single MessageConverter instance serves every OneWayToSource binding below
                // that passes mc.
                MessageConverter mc = new MessageConverter();

                // FATHER_NAME is bound OneWayToSource with neither a converter nor a target field.
                bind(KiFieldKeys.FATHER_NAME, new FieldBindingSpec(BindingMode.OneWayToSource, null, null));

                // bindLabel binds each key through the shared handler and the field that getField
                // returns for it.
                bindLabel(KiFieldKeys.SUPPORTED_CHILDREN);

                bindLabel(KiFieldKeys.JOINT_CUSTODY_YES_DETAIL);
                bindLabel(KiFieldKeys.JOINT_CUSTODY_NO_DETAIL);

                bindLabel(KiFieldKeys.MOTHER_SUPPORT);

                bindLabel(KiFieldKeys.CHILD_NAMES);

                bindLabel(KiFieldKeys.AUTHORITY_DOCUMENT);
                bindLabel(KiFieldKeys.CIVIL_STATUS_REMARKS);

                bind(KiFieldKeys.LAST_CLARIFICATIONS, new FieldBindingSpec(BindingMode.OneWayToSource, mc, null));

                // Alimony type choices, captions from the option list
                opts = getContext().getDictionary().findNamedList("alimonyTypes").getValues();

                // The alimonyTypes list must hold at least two values, because both captions are
                // read from it by index.
                BooleanCell alimonyTypeBoxes[] = new BooleanCell[] {
                        bindField(KiFieldKeys.ALIMONY_TYPE_FIRST),
                        bindField(KiFieldKeys.ALIMONY_TYPE_SECOND)
                };
                String alimonyTypeCaptions[] = new String[] {
                        opts.get(0).toString(),
                        opts.get(1).toString()
                };
                // choiceConverter is reassigned here, so the alimony boxes get a converter of
                // their own, separate from the custody converter.
                choiceConverter = new ChoiceConverter(alimonyTypeBoxes, alimonyTypeCaptions);
                bind(alimonyTypeBoxes[0].getKey(), new FieldBindingSpec(BindingMode.TwoWay,
                        choiceConverter,
                        alimonyTypeBoxes[0],
                        bindField(KiFieldKeys.ALIMONY_TYPE_FIRST_DETAIL)));
                bind(alimonyTypeBoxes[1].getKey(), new FieldBindingSpec(BindingMode.TwoWay,
                        choiceConverter,
                        alimonyTypeBoxes[1],
                        bindField(KiFieldKeys.ALIMONY_TYPE_SECOND_DETAIL)));

                bindLabel(KiFieldKeys.INCOME_SITUATION);
                bind(KiFieldKeys.ALIMONY_KIND, new FieldBindingSpec(BindingMode.OneWayToSource, mc, null));
                bindLabel(KiFieldKeys.CARE_ALLOWANCE_TOTAL);
                bindLabel(KiFieldKeys.LAST_ADJUSTMENT_DATE);
                bindLabel(KiFieldKeys.REMARKS);

                // The care allowance months, per-month amount and total all go through the shared
                // MessageConverter.
                bind(KiFieldKeys.CARE_ALLOWANCE_MONTHS, new FieldBindingSpec(BindingMode.OneWayToSource, mc, null));
                bind(KiFieldKeys.CARE_ALLOWANCE_PER_MONTH, new FieldBindingSpec(BindingMode.OneWayToSource, mc, null));
                bind(KiFieldKeys.CARE_ALLOWANCE_TOTAL, new FieldBindingSpec(BindingMode.OneWayToSource, mc, null));

            } // init

            // Every label binding goes through this method and is bound OneWayToSource, using the
            // common handler and the field that getField returns for the key.
            private void bindLabel(LabelField field) {
                bind(field, new FieldBindingSpec(BindingMode.OneWayToSource,
                        handler,
                        getField(field)));
            }

        };
        // build runs only after the initializer block has registered every binding.
        return bindings.build(dataContext);
    }
}
