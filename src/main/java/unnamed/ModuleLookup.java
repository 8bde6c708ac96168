package unnamed;

/**
 * The tax modules by their code: CH (federal) first, then the cantons in their federal order, so
 * that a canton's ordinal is its federal number (ZH = 1 ... JU = 26), the index Module.get takes.
 */
public enum ModuleLookup
{
	CH, ZH, BE, LU, UR, SZ, OW, NW, GL, ZG, FR, SO, BS, BL, SH, AR, AI, SG, GR, AG, TG, TI, VD, VS, NE, GE, JU;

	/**
	 * The module with the code (case ignored), or <code>null</code> for an unknown or missing code.
	 */
	public static ModuleLookup fromCode(String code)
	{
		if (code != null)
		{
			for (ModuleLookup module : values())
			{
				if (module.name().equalsIgnoreCase(code.trim()))
				{
					return module;
				}
			}
		}
		return null;
	}
}
