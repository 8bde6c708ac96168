/*
 * Lists the states the title search panel can be in.
 */
package unnamed;

enum SearchMode
{
  SEARCH,  DEFINE,  CHANGE_TO_DEFINE,  FOUND_ONE;
  
  private SearchMode() {}
}
