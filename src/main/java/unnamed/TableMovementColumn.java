/*
 * Columns of a movements table, each pairing a domain path with a title looked up through
 * SecuritiesMessages. The titles are fetched once, when the enum class is initialized, so later
 * changes to the message source do not affect them.
 */
package unnamed;

enum TableMovementColumn implements TableColumn
{
    colBestand("info", SecuritiesMessages.getString("tableMovements.colBestand")),
    colDatum("date", SecuritiesMessages.getString("tableMovements.colDatum")),
    colAnzahl("amount", SecuritiesMessages.getString("tableMovements.colAnzahl")),
    colTransactionType("transactionType", SecuritiesMessages.getString("tableMovements.colTransactionType")),
    colOtherDesc("transactionTypeDescription", SecuritiesMessages.getString("tableMovements.colOtherDesc")),
    ;

    private final String m_domainPath;
    private final String m_title;

    private TableMovementColumn(String domainPath, String title)
    {
        m_domainPath = domainPath;
        m_title = title;
    }

    @Override
    public String getDomainPath()
    {
       return m_domainPath; 
    }

    @Override
    public String getTitle()
    {
       return m_title;
    }
}
