package unnamed;

/**
 * Titles are looked up once, when the enum class initialises. Later message changes do not reach
 * these constants.
 */
enum TableMovementColumn implements TableColumn
{
    colBestand("info", Messages2.getString("tableMovements.colBestand")),
    colDatum("date", Messages2.getString("tableMovements.colDatum")),
    colAnzahl("amount", Messages2.getString("tableMovements.colAnzahl")),
    colTransactionType("transactionType", Messages2.getString("tableMovements.colTransactionType")),
    colOtherDesc("transactionTypeDescription", Messages2.getString("tableMovements.colOtherDesc")),
    ;

    /**
     * Domain path resolved against the row object, for example "date" for colDatum.
     */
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
