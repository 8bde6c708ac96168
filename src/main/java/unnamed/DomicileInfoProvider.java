package unnamed;

import com.beltavia.tm.model.CH.Steuerdomizil;

import java.util.List;

/**
 * A declaration that knows the taxable person's tax domiciles: the primary one and the others
 * (for instance the cantons of properties elsewhere).
 */
public interface DomicileInfoProvider
{
	Steuerdomizil getDomicile();

	List<Steuerdomizil> getDomiciles();
}
