package unnamed;

import com.beltavia.app.tool.StreamUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Base of the revenue records of a security: the pay date and the taxable and exempt amounts,
 * written and read by writeFields/readFields, which the kinds of record extend with their own
 * fields; getTypeId tells the kind.
 */
public abstract class RecordBase implements RevenueItem {

    private Date payDate;
    private Double taxableAmount;
    private Double exemptAmount;

    public abstract int getTypeId();

    protected void writeFields(DataOutputStream dos) throws IOException {
        StreamUtil.writeDate(dos, payDate);
        StreamUtil.writeDouble(dos, taxableAmount);
        StreamUtil.writeDouble(dos, exemptAmount);
    }

    protected void readFields(DataInputStream in) throws IOException {
        payDate = StreamUtil.readDate(in);
        taxableAmount = StreamUtil.readDouble(in);
        exemptAmount = StreamUtil.readDouble(in);
    }

    @Override
    public Date getPayDate() {
        return payDate;
    }

    @Override
    public Double getTaxableAmount() {
        return taxableAmount;
    }

    @Override
    public Double getExemptAmount() {
        return exemptAmount;
    }
}
