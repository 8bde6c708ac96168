/*
 * Deprecated selection link that, on a value change, fetches table.getRow(column) and then that
 * record's cell at row.
 */
package unnamed;

@Deprecated
class TableAdapter extends AbstractSelectionLink {
   TableModel table;

   @Override
   protected void valueChanged(int column, int row) {
      CellRecord cr = table.getRow(column);
      if (cr != null) {
         if (cr.getCell(row) != null) {
         }
      }
   }
}
