package unnamed;

import java.util.List;

/**
 * A check that a page registers with addRule. The tax check asks every rule of every page in
 * turn; a rule that does not hold adds itself, or the row rules it stands for, to the failures.
 */
public interface Rule {

    void validate(List<ValidationRule> failures);
}
