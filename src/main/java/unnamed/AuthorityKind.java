/*
 * Five authority kinds, a municipality and four churches, keying TaxAuthorityEntry values.
 */
package unnamed;

public enum AuthorityKind {
    
    Municipality,
    ChurchReformed,
    ChurchRomanCatholic,
    ChurchChristianCatholic,
    ChurchIsraelic
}
