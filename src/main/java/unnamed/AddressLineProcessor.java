/*
 * Fills a variable number of address output lines from separate address fields. process picks a
 * layout from two inputs: the count of OutputLine slots (3 to 6), and whether the strategy equals
 * "rep", which selects the company-oriented layouts. Each layout reads fields with readString and
 * passes them through writeLine, which skips blank values and advances a running slot index. It
 * then calls padLines to set the remaining slots to null, so text from an earlier run does not
 * stay behind. Any other slot count writes nothing at all.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AddressLineProcessor extends AbstractParameterBuilder {
    

    @Override
    protected void process(ProcessingContext context, DataContext mainScope, SourceInfo sourceInfo) {
        // The number of OutputLine parameters decides the layout; counts outside 3 to 6 reach the
        // default branches and leave every output untouched.
        int lines = countOf(AddressLineArgument.OutputLine);
        // Calling equals on the literal keeps a null strategy from throwing; any value other than
        // exactly "rep" takes the second branch.
        if ("rep".equals(readString(mainScope, AddressLineArgument.Strategy))) {
            switch (lines) {
                case 3:
                    formatCompany(context, mainScope);
                    break;
                case 4:
                    formatCompanyWithRecipient(context, mainScope);
                    break;
                case 5:
                    formatWithPhone(context, mainScope);
                    break;
                case 6:
                    formatWithEmail(context, mainScope);
                    break;
    
                default:
                    break;
            }
            
        } else {
            switch (lines) {
                case 3:
                    formatWithCombinedNames(context, mainScope);
                    break;
                case 4:
                    formatWithRecipient2(context, mainScope);
                    break;
                case 5:
                    formatStandard(context, mainScope);
                    break;
                case 6:
                    formatCompact(context, mainScope);
                    break;
    
                default:
                    break;
            }
            
        }
    }
    
    /**
     * Null and whitespace-only text both count as blank, so writeLine drops them.
     */
    boolean isBlank(String txt) {
        return txt == null || txt.trim().length() == 0;
    }

    // Swiss addresses get no country line
    private String normalizeCountry(String country) {
        // Matching ignores case but not surrounding spaces, so " CH " is returned unchanged; a
        // null input fails every test and comes back as null.
        if ("".equalsIgnoreCase(country)) return null;
        if ("CH".equalsIgnoreCase(country)) return null;
        if ("Schweiz".equalsIgnoreCase(country)) return null;
        if ("Suisse".equalsIgnoreCase(country)) return null;
        if ("Svizzera".equalsIgnoreCase(country)) return null;
        if ("Switzerland".equalsIgnoreCase(country)) return null;
        return country;
    }

    /**
     * Writes value into slot i and returns i + 1, or returns i unchanged for a blank value.
     * Consecutive calls therefore pack non-blank lines upward without gaps; for example, a blank
     * Recipient2 between Recipient1 and the street puts the street into slot 1.
     */
    protected int writeLine(int i, DataContext scope, String value) {
        if (!isBlank(value)) {
            getValue(AddressLineArgument.OutputLine, i++).setValue(scope, value, ChangeOrigin.MODEL);
        }
        return i;
    }
    
    /**
     * Sets slots i through max - 1 to null; when i is already max or more, nothing happens.
     */
    protected void padLines(int i, DataContext scope, int max) {
        while (i < max) {
            getValue(AddressLineArgument.OutputLine, i++).setValue(scope, null, ChangeOrigin.MODEL);
        }
    }


    /**
     * Collects up to seven non-blank fields and cuts them down to at most five lines before
     * writing them in the order of array a.
     */
    protected void formatStandard(ProcessingContext context, DataContext scope) {
        AddressLineArgument[] a = new AddressLineArgument[] {AddressLineArgument.Title, AddressLineArgument.Recipient1, AddressLineArgument.Recipient2, AddressLineArgument.StreetAndNumber, AddressLineArgument.POBox, AddressLineArgument.ZipAndCity, AddressLineArgument.Country};
        
        Map<AddressLineArgument, String> m = new HashMap<AddressLineArgument, String>();
        
        for (AddressLineArgument key : a) {
            String value = readString(scope, key);
            // Only fields with visible text go into the map, so m.size() counts the lines that
            // would actually print.
            if (value != null && value.trim().length() > 0) m.put(key, value);
        }
        // normalize country
        if (normalizeCountry(m.get(AddressLineArgument.Country)) == null) m.remove(AddressLineArgument.Country);
        
        // Example: all seven fields filled with a foreign country gives size 7, and removing PO
        // box and country leaves five. If the country was Swiss, it was already removed above and
        // the remaining six fields take the size-6 branch.
        if (m.size() == 7) {
            // too many lines: drop PO box and country
            m.remove(AddressLineArgument.POBox);
            m.remove(AddressLineArgument.Country);
        } else if (m.size() == 6) {
            // one line too many: drop PO box if a street is given, else the country
            if (m.get(AddressLineArgument.POBox) != null && m.get(AddressLineArgument.StreetAndNumber) != null) {
                m.remove(AddressLineArgument.POBox);
            } else {
                m.remove(AddressLineArgument.Country);
            }
        }

        int i = 0;
        // Iterating the array rather than the map keeps the line order fixed despite HashMap
        // ordering; removed or absent keys give null, which writeLine skips.
        for (AddressLineArgument key : a) {
            i = writeLine(i, scope, m.get(key));
        }

        // Clears up to five slots, matching the at most five lines left after the trimming above.
        padLines(i, scope, 5);
    }

    /**
     * Six-line layout with no title and no trimming: up to six non-blank fields are written, and a
     * Swiss country is dropped through normalizeCountry.
     */
    protected void formatCompact(ProcessingContext context, DataContext scope) {
    
        int i = 0;
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Recipient1));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Recipient2));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.StreetAndNumber));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.POBox));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.ZipAndCity));
        i = writeLine(i, scope, normalizeCountry(readString(scope, AddressLineArgument.Country)));

        padLines(i, scope, 6);
    }

    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return AddressLineArgument.fromName(name);
    }

    /**
     * Three-line layout: both recipients joined with " & ", then street and PO box joined with ",
     * ", then zip and city.
     */
    protected void formatWithCombinedNames(ProcessingContext context, DataContext scope) {
        int i = 0;
        i = writeLine(i, scope, StringUtils.join(" & ", new String[] {readString(scope, AddressLineArgument.Recipient1), readString(scope, AddressLineArgument.Recipient2)}));
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.StreetAndNumber), readString(scope, AddressLineArgument.POBox)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.ZipAndCity));
        
        padLines(i, scope, 3);
    }

    protected void formatWithRecipient2(ProcessingContext context, DataContext scope) {
        int i = 0;
        // Writes the title only when there is no second recipient, which keeps the layout at four
        // lines. The result is either title, recipient, street line and zip, or two recipients,
        // street line and zip.
        if (isBlank(readString(scope, AddressLineArgument.Recipient2))) {
            i = writeLine(i, scope, readString(scope, AddressLineArgument.Title));
        }
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Recipient1));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Recipient2));
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.StreetAndNumber), readString(scope, AddressLineArgument.POBox)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.ZipAndCity));
        
        padLines(i, scope, 4);
    }
    
    
    /**
     * Three-line company layout: company, its extra part and the first recipient share line one,
     * followed by the street/PO box line and zip and city.
     */
    protected void formatCompany(ProcessingContext context, DataContext scope) {
        int i = 0;
        
        i = writeLine(i, scope, StringUtils.join(", ", readString(scope, AddressLineArgument.Company), readString(scope, AddressLineArgument.CompanyExtra), readString(scope, AddressLineArgument.Recipient1)));
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.StreetAndNumber), readString(scope, AddressLineArgument.POBox)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.ZipAndCity));
        padLines(i, scope, 3);
    }
    
    
    /**
     * Four lines: company with its extra part, recipient, combined street and PO box, then zip and
     * city.
     */
    protected void formatCompanyWithRecipient(ProcessingContext context, DataContext scope) {
        int i = 0;
        
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.Company), readString(scope, AddressLineArgument.CompanyExtra)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Recipient1));
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.StreetAndNumber), readString(scope, AddressLineArgument.POBox)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.ZipAndCity));
        padLines(i, scope, 4);
    }

    /**
     * Five-line layout in which the business phone, when given, takes the last line.
     */
    protected void formatWithPhone(ProcessingContext context, DataContext scope) {
        int i = 0;
        
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.Company), readString(scope, AddressLineArgument.CompanyExtra)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Recipient1));
        // without a phone number, street and PO box get separate lines
        if (isBlank(readString(scope, AddressLineArgument.PhoneBusiness))) {
            i = writeLine(i, scope, readString(scope, AddressLineArgument.StreetAndNumber));
            i = writeLine(i, scope, readString(scope, AddressLineArgument.POBox));
            
        } else {
            // With a phone, street and PO box share one line, so company, recipient, street line,
            // zip and phone still fit in five slots; kept apart they would need six.
            i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.StreetAndNumber), readString(scope, AddressLineArgument.POBox)}));
        }
        i = writeLine(i, scope, readString(scope, AddressLineArgument.ZipAndCity));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.PhoneBusiness));
        padLines(i, scope, 5);
    }

    /**
     * Six-line layout ending with phone and email; blank fields are skipped, so the later lines
     * move up.
     */
    protected void formatWithEmail(ProcessingContext context, DataContext scope) {
        int i = 0;
        
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.Company), readString(scope, AddressLineArgument.CompanyExtra)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Recipient1));
        i = writeLine(i, scope, StringUtils.join(", ", new String[] {readString(scope, AddressLineArgument.StreetAndNumber), readString(scope, AddressLineArgument.POBox)}));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.ZipAndCity));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.PhoneBusiness));
        i = writeLine(i, scope, readString(scope, AddressLineArgument.Email));
        padLines(i, scope, 6);
    }

}
