package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Joins a text of the taxpayer and the same text of the spouse into one target cell ("Anna und
 * Paul"), while the declaration has a partner; without one the target holds the taxpayer's text.
 * With joinEqual false, equal texts (a shared last name) are given once.
 */
public class PartnerFieldJoin implements PropertyChangeListener, Disposable<PartnerFieldJoin> {

    private final BooleanCell hasPartner;
    private final ComboField joinWord;
    private final boolean joinEqual;
    private ComboField[] fields = new ComboField[0];
    private ComboField target;

    public PartnerFieldJoin(BooleanCell hasPartner, ComboField joinWord) {
        this(hasPartner, joinWord, true);
    }

    public PartnerFieldJoin(BooleanCell hasPartner, ComboField joinWord, boolean joinEqual) {
        this.hasPartner = hasPartner;
        this.joinWord = joinWord;
        this.joinEqual = joinEqual;
        hasPartner.addListener(this);
        joinWord.addListener(this);
    }

    public void addFields(ComboField... added) {
        for (ComboField field : added) {
            field.addListener(this);
        }
        ComboField[] all = java.util.Arrays.copyOf(fields, fields.length + added.length);
        System.arraycopy(added, 0, all, fields.length, added.length);
        fields = all;
        update();
    }

    public void setTarget(ComboField target) {
        this.target = target;
        update();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        update();
    }

    private void update() {
        if (target == null || fields.length == 0) {
            return;
        }
        String text = fields[0].getText();
        if (hasPartner.isChecked()) {
            for (int i = 1; i < fields.length; i++) {
                String other = fields[i].getText();
                if (other.isEmpty() || (!joinEqual && other.equals(text))) {
                    continue;
                }
                text = text.isEmpty() ? other : text + " " + joinWord.getText().trim() + " " + other;
            }
        }
        target.setText(text);
    }

    @Override
    public void dispose() {
        hasPartner.removeListener(this);
        joinWord.removeListener(this);
        for (ComboField field : fields) {
            field.removeListener(this);
        }
    }
}
