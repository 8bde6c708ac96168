/*
 * Holds one element's handle together with its source and index for the length of a sort. The
 * values are set only in the constructor, and there are no setters.
 */
package unnamed;

import java.math.BigDecimal;

class SortEntry
{
    private ElementScope handle;
    private String source;
    private BigDecimal index;

    public SortEntry(ElementScope handle, String source, BigDecimal index)
    {
        this.handle = handle;
        this.source = source;
        this.index = index;
    }

    /**
     * @return the handle
     */
    public ElementScope getHandle()
    {
        return this.handle;
    }

    /**
     * @return the source
     */
    public String getSource()
    {
        return this.source;
    }

    /**
     * @return the index
     */
    public BigDecimal getIndex()
    {
        return this.index;
    }
}
